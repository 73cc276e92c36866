/*
 * Collects string and int constants: attribute keys in lower-case snake case, S_-prefixed type
 * strings (the doc comments name lights, curtains, sensors, locks and IR appliances), page
 * identifiers, and short numeric strings and ints. Several names share one value, such as
 * ALERT_STATUS and ALERT_STATUS_2, ON_OFF_KEY and ON_OFF_ATTR, and many "1", "2" and "3" strings,
 * so a value alone cannot tell which name it came from.
 */
package com.drabevan.module.chart;

/**
 * Every member is a public static final constant set from a literal, so the Java compiler copies
 * the values into classes that read them; after changing a value, recompile those classes too.
 */
public class DeviceConstants {
    public static final String BRIGHTNESS_LEVEL = "brightness_level";
    public static final String COLOUR_TEMPERATURE = "colour_temperature";
    public static final String ALERT_STATUS = "alert_status";
    public static final String ALERT_CONFIRM_STATUS = "alert_confirm_status";
    public static final String CFG_PARAM = "cfg_param";
    /**
     * These numeric strings are plain text. "0" is also held by TEMPERATURE_VALUE_0,
     * SCENE_STATUS_0 and LOCK_ADD_UID_0, so an equals() check matches all of them alike.
     */
    public static final String IR_DEFAULT_0 = "0";
    /**
     * "1" is shared with SMOKE_ALARM_1, HUMIDITY_VALUE_1, IR_PA_1, ON_OFF_ATTR_1 and
     * IFTTT_STATUS_1.
     */
    public static final String IR_AC_1 = "1";
    public static final String NATGAS_ALARM_2 = "2";
    public static final String SMOKE_ALARM_1 = "1";
    public static final String TVOC_VALUE_3 = "3";
    public static final String HUMIDITY_VALUE_1 = "1";
    public static final String DEVICE_PROTECT_OPTION_2 = "2";
    public static final String TEMPERATURE_VALUE_0 = "0";
    public static final String AC_TYPE = "ac_type";
    public static final String AC_STATE = "ac_state";
    /**
     * Same text as ON_OFF_ATTR, so either constant matches the same key.
     */
    public static final String ON_OFF_KEY = "on_off";
    public static final String IR_PA_1 = "1";
    public static final String IR_PRO_2 = "2";
    public static final String IR_SLR_3 = "3";
    public static final String IR_STB_4 = "4";
    public static final String IR_FAN_5 = "5";
    public static final String IR_LIGHT_6 = "6";
    public static final String VOLUME_LEVEL = "volume_level";
    public static final String SWITCH_STATUS = "switch_status";
    public static final String LOCK_ADD_UID_0 = "0";

    public final static String ALARM_ALARMING = "alarm_alarming";
    public final static String ALARM_STATUS = "alarm_status";
    public final static String ILLUMINATION = "illumination";
    /**
     * Same text as ALERT_STATUS, so a string switch cannot use both as case labels without a
     * duplicate-label compile error.
     */
    public final static String ALERT_STATUS_2 = "alert_status";
    public final static String HOMEPAGE_PUSH_AUTOMATION_PAGE = "homepage_push_automation_page";
    /**
     * Same text as ALERT_CONFIRM_STATUS, with the same switch restriction.
     */
    public final static String ALERT_CONFIRM_STATUS_2 = "alert_confirm_status";
    public final static String HOMEPAGE_PUSH_CARD_EDIT_PAGE = "homepage_push_card_edit_page";
    public final static String HOMEPAGE_PUSH_CONTROL_PAGE = "homepage_push_control_page";

    /**
     * CODE_0 and STATE_0 are both 0, and CODE_1, STATE_1 and LEVEL_1 are all 1, so these ints
     * compare equal across their groups.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;

    public static final int STATE_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;

    /**
     * STATE_2 equals LEVEL_2; as case labels in one int switch the two would collide.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;

    public static final String HOMEPAGE_PUSH_CURVE_PAGE = "homepage_push_curve_page";
    public static final String IR_DEFAULT = "S_IR_DEFAULT";
    public static final String HOMEPAGE_PUSH_IR_PAGE = "homepage_push_ir_page";

    public static final String VIDEO_STATUS = "video_status";
    public static final String VIDEO_STATUS_2 = "2";
    public static final String OPEN_STATUS = "open_status";


    public static final String ON_OFF_ATTR_1 = "1";
    public static final String SCENE_STATUS_0 = "0";
    /**
     * Same text as ON_OFF_KEY.
     */
    public static final String ON_OFF_ATTR = "on_off";

    public static final String TYPE_SCENE = "scene";

    public static final String TYPE_DEVICE = "device";
    public static final String TYPE_INFO = "type_info";
    public static final String TYPE_LINKAGE = "linkage";
    /**
     * Type strings carry an upper-case S_ prefix, while attribute keys such as humidity_value are
     * lower-case; exact-case comparison keeps the two families apart.
     */
    public static final String SENSOR_HUMIDITY = "S_SENSOR_HUMIDITY";
    public static final String SENSOR_TEMPERATURE = "S_SENSOR_TEMPERATURE";
    public static final String SENSOR_CUBE = "S_SENSOR_CUBE";
    public static final String SENSOR_WLEAK = "S_SENSOR_WLEAK";
    public static final String SENSOR_VIBRATION = "S_SENSOR_VIBRATION";
    public static final String SENSOR_HTP = "S_SENSOR_HTP";
    public static final String SENSOR_MOVING_DISTANCE = "S_SENSOR_MOVING_DISTANCE";
    public static final String SENSOR_OCCUPANCY = "S_SENSOR_OCCUPANCY";
    public static final String SENSOR_MOVE = "S_SENSOR_MOVE";
    public static final String SENSOR_DOORSTATUS = "S_SENSOR_DOORSTATUS";
    public static final String SENSOR_TVOC = "S_SENSOR_TVOC";
    public static final String SENSOR_PM100 = "S_SENSOR_PM100";

    /**
     * 照明灯
     */
    public static final String RGB_LIGHT = "S_RGB_LIGHT";
    /**
     * 色温灯类型
     */
    public static final String CT_LIGHT = "S_CT_LIGHT";
    /**
     * 色温灯 + 可带XY值
     */
    public static final String CT_XY_LIGHT = "S_CT_XY_LIGHT";
    /**
     * 窗帘
     */

    public static final String CURTAIN = "S_CURTAIN";
    /**
     * argb 灯
     */

    public static final String ARGB_LIGHT = "S_ARGB_LIGHT";

    public static final String PLUG = "S_PLUG";

    public static final String CONTROL_SWITCH = "S_CONTROL_SWITCH";
    /**
     * 调光
     */
    public static final String DIMMER = "S_DIMMER";

    public static final String LIGHT_XY = "light_xy";
    public static final String RGB_VALUE = "rgb_value";
    public static final String ARGB_VALUE = "argb_value";
    public static final String CURTAIN_STATUS = "curtain_status";
    public static final String CURTAIN_LEVEL = "curtain_level";

    public static final String SCENE = "S_SCENE";
    public static final String IFTTT = "S_IFTTT";
    public static final String ALARM = "S_ALARM";

    public static final String SCENE_STATUS = "scene_status";
    public static final String IFTTT_STATUS = "ifttt_status";
    public static final String IFTTT_STATUS_1 = "1";

    /**
     * 摄像头
     */
    public static final String CAMERA = "S_CAMERA";

    /**
     * 无线开关
     */
    public static final String SENSOR_SWITCH = "S_SENSOR_SWITCH";
    /**
     * 86开关
     */
    public static final String SENSOR_SWITCH_86SW = "S_SENSOR_SWITCH_86SW";
    /**
     * 86双键开关
     */
    public static final String SENSOR_SWITCH_86SW2 = "S_SENSOR_SWITCH_86SW2";
    public static final String SENSOR_SWITCH_AQ_ES = "S_SENSOR_SWITCH_AQ_ES";
    /**
     * 温湿度传感器
     */
    public static final String SENSOR_HT = "S_SENSOR_HT";

    /**
     * 门磁传感器
     */
    public static final String SENSOR_MAGNET = "S_SENSOR_MAGNET";
    /**
     * 气压计
     */
    public static final String SENSOR_PRESSURE = "S_SENSOR_PRESSURE";
    /**
     * 人体移动传感器
     */
    public static final String SENSOR_MOTION = "S_SENSOR_MOTION";
    public static final String SENSOR_MI = "S_SENSOR_MI";
    /**
     * 空调伴侣
     */
    public static final String AC = "S_AC";
    /**
     * 智能计量插座
     */
    public static final String SENSOR_AMPERE = "S_SENSOR_AMPERE";
    /**
     * 气体传感器
     */
    public static final String SENSOR_NATGAS = "S_SENSOR_NATGAS";
    /**
     * 烟雾传感器
     */
    public static final String SENSOR_SMOKE = "S_SENSOR_SMOKE";
    /**
     * 网关音频
     */
    public static final String GW_FM = "S_GW_FM";
    /**
     * MELNOVIK LOCK
     */
    public static final String MELNOVIK_LOCK = "S_MELNOVIK_LOCK";
    /**
     * 安全锁
     */
    public static final String DOOR_LOCK = "S_LOCK";
    /**
     * 门磁
     */
    public static final String DOOR_STATUS = "door_status";

    public static final String DOOR_LOCK_STATE = "door_lock_state";
    /**
     * 通电量
     */
    public static final String POWER_STATUS = "power_status";
    /**
     * 立方传感器
     */
    public static final String CUBE_STATUS = "cube_status";
    public static final String SENSOR_SWITCH_AQ_ES_ADVANCED = "S_SENSOR_SWITCH_AQ_ES_ADVANCED";
    public static final String SENSOR_SWITCH_V = "S_SENSOR_SWITCH_V";
    public static final String SENSOR_PM25 = "S_SENSOR_PM25";
    /**
     * 设备保护开关
     */
    public static final String DEVICE_PROTECT_OPTION = "device_protect_option";
    /**
     * 空调
     */
    public static final String AC_CONDITION = "S_AC_CONDITION";
    /**
     * 热水器
     */
    public static final String AC_WATERHEATER = "S_AC_WATERHEATER";
    public static final String IR_AC = "S_IR_AC";
    public static final String IR_PA = "S_IR_PA";
    public static final String IR_PRO = "S_IR_PRO";
    public static final String IR_SLR = "S_IR_SLR";
    public static final String IR_STB = "S_IR_STB";
    public static final String IR_FAN = "S_IR_FAN";
    public static final String IR_LIGHT = "S_IR_LIGHT";

    public static final String IR_TV = "S_IR_TV";
    public static final String IR_DVD = "S_IR_DVD";
    /**
     * "4" is also held by IR_STB_4.
     */
    public static final String IR_DVD_4 = "4";
    public static final String IR_BOX = "S_IR_BOX";
    /**
     * 净化器
     */
    public static final String IR_AIRCLEANER = "S_IR_AIRCLEANER";
    /**
     * "2" is also held by IR_PRO_2, NATGAS_ALARM_2, DEVICE_PROTECT_OPTION_2 and VIDEO_STATUS_2.
     */
    public static final String IR_AIRCLEANER_2 = "2";
    /**
     * "3" is also held by IR_SLR_3 and TVOC_VALUE_3.
     */
    public static final String IR_BOX_3 = "3";
    public static final String IR_WATERHEATER = "S_IR_WATERHEATER";
    public static final String SMOKE_ALARM = "smoke_alarm";
    public static final String SENSOR_PM10 = "S_SENSOR_PM10";
    public static final String NATGAS_ALARM = "natgas_alarm";
    public static final String SENSOR_VARIATION_HUMAN_COUNT = "S_SENSOR_VARIATION_HUMAN_COUNT";
    public static final String MOTION_STATUS = "motion_status";
    public static final String HUMIDITY_VALUE = "humidity_value";
    public static final String TEMPERATURE_VALUE = "temperature_value";
    public static final String OCCUPANCY_STATUS = "occupancy_status";
    /**
     * 公共区域人数
     */
    public static final String SENSOR_STATICS_HUMAN_COUNT = "S_SENSOR_STATICS_HUMAN_COUNT";
    /**
     * 走廊灯属性
     */
    public static final String CORRIDOR_LIGHT = "S_CORRIDOR_LIGHT";
    public static final String CORRIDOR_LIGHT_STATUS = "corridor_light_status";
    public static final String SEND_AC_CMD = "send_ac_cmd";
    /**
     * Upper-case but without the S_ prefix, so it belongs to neither the type-string nor the
     * attribute-key pattern.
     */
    public static final String ELECTRIC_LOG_LATEST_SINGLE_WEEK = "ELECTRIC_LOG_LATEST_SINGLE_WEEK";
    public static final String SENSOR_CO2 = "S_SENSOR_CO2";
    public static final String MAGNET_STATUS = "magnet_status";
    public static final String LEAK_STATUS = "leak_status";
    public static final String USB = "S_USB";
    public static final String LOW_BATTERY_POWER = "low_battery_power";
    public static final String TVOC_VALUE = "tvoc_value";
    public static final String VIBRATION_EVENT = "vibration_event";
    public static final String BED_ACTIVITY = "bed_activity";
    public static final String KNOCK_EVENT = "knock_event";
    public static final String MOVE_DETECT = "move_detect";
    public static final String PRESSURE_VALUE = "pressure_value";
    public static final String SENSOR_KNOCK = "S_SENSOR_KNOCK";
    public static final String SENSOR_FALL = "S_SENSOR_FALL";
    public static final String SENSOR_AVG_REMAIN_TIME = "S_SENSOR_AVG_REMAIN_TIME";
    public static final String SENSOR_POWER = "S_SENSOR_POWER";
    public static final String HOME_ALERT = "home_alert";
    /**
     * 光照度
     */
    public static final String SENSOR_ILLUMINATION = "S_SENSOR_ILLUMINATION";
    /**
     * 音乐播放器
     */
    public static final String FM_INDEX = "fm_index";
    public static final String FM_PLAY_URL = "fm_play_url";
    public static final String FM_STATUS = "fm_status";
    public static final String LOCK_ALARM = "lock_alarm";
    public static final String LOCK_CARD_WRONG = "lock_card_wrong";
    public static final String LOCK_PSW_WRONG = "lock_psw_wrong";
    public static final String LOCK_FING_WRONG = "lock_fing_wrong";
    public static final String LOCK_OPEN_UID = "lock_open_uid";
    public static final String LOCK_ADD_UID = "lock_add_uid";
    public static final String LOCK_DELETE_UID = "lock_delete_uid";
    /**
     * 调整摄像头
     */
    public static final String SET_VIDEO = "set_video";
}
