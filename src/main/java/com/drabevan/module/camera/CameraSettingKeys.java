/*
 * Names camera settings with fixed string keys, covering volume, alarm timing and triggers,
 * arming, SD card, image, recording, PTZ cruise and channel options. Each value is its constant
 * name in lower case, except where noted below. Java string comparison is case-sensitive, so code
 * matching these keys must use the exact values.
 */
package com.drabevan.module.camera;

public class CameraSettingKeys {
    public static final String CAMERA_VOLUME_NEW = "camera_volume_new";
    public static final String ALARM_TIME_LENGTH = "alarm_time_length";
    public static final String ALARM_END_TIME = "alarm_end_time";
    public static final String TIME_ALARM_REPEAT = "time_alarm_repeat";
    public static final String ALARM_TRIGGER_DEVICE = "alarm_trigger_device";
    public static final String GATEWAY_ALARM_TIMES = "gateway_alarm_times";
    public static final String ARMING_STATUS = "arming_status";
    public static final String ARMING_TIME_DELAY = "arming_time_delay";
    public static final String LINKAGE_ALARM_STATUS = "linkage_alarm_status";
    public static final String LINKAGE_ALARM_VALUE = "linkage_alarm_value";
    public static final String REMOVE_DEVICE = "remove_device";
    public static final String THREAD_DIAGNOSTICS = "thread_diagnostics";
    public static final String ACCESS_HOMEKIT_STATUS = "access_homekit_status";
    /**
     * The value keeps the upper-case P2P prefix, so a lower-case key would not match it.
     */
    public static final String P2P_CAPTURE_STATUS = "P2P_capture_status";
    /**
     * The value joins SD and video with no underscore, unlike the constant name.
     */
    public static final String SUPPORT_SD_VIDEO_DOWNLOAD = "support_SDvideo_download";
    public static final String SDCARD_STATUS = "sdcard_status";
    public static final String IR_CUT = "ir_cut";
    public static final String ALARM_VOLUME = "alarm_volume";
    public static final String IMAGE_FLIP = "image_flip";
    public static final String LED_ENABLE = "led_enable";
    public static final String RECORD_MODE = "record_mode";
    public static final String OSD_ENABLE = "osd_enable";
    public static final String LDC = "ldc";
    /**
     * LDC_NEW and LDC are separate keys with distinct values.
     */
    public static final String LDC_NEW = "ldc_new";
    public static final String VIDEO_MODE = "video_mode";
    public static final String DETECTION = "detection";
    public static final String TLP = "tlp";
    public static final String NETWORK_INFO = "network_info";
    public static final String LIVE_CHANNEL = "live_channel";
    public static final String PLAYBACK_CHANNEL = "playback_channel";
    public static final String TIME_SLEEP = "time_sleep";
    public static final String REBOOT = "reboot";
    public static final String FORMAT_SD = "format_sd";
    /**
     * Same value as LIVE_CHANNEL, so the two constants cannot be told apart once they are stored
     * or compared.
     */
    public static final String LIVE_CHANNEL_ALT = "live_channel";
    public static final String PTZ_CRUISE_ENABLE = "ptz_cruise_enable";
    public static final String PTZ_CRUISE = "ptz_cruise";
    public static final String PTZ_CALIBRATION = "ptz_calibration";
    public static final String ALARM_STATUS = "alarm_status";
    public static final String ALARM_VALUE = "alarm_value";
    public static final String SET_VIDEO = "set_video";
    /**
     * CAMERA_VOLUME and CAMERA_VOLUME_NEW are separate keys.
     */
    public static final String CAMERA_VOLUME = "camera_volume";
}
