/*
 * Gateway device entity that layers typed fields for lights, arming, doorbell, alarm, FM, music,
 * clock and volume settings over BaseDeviceEntity. The no-arg constructor replaces the base
 * property list with the five keys it tracks, while the model constructor only sets the model and
 * a display name looked up for it. After the base class applies a JSON update,
 * updatePropFromJSONStr copies the FM volume and the system volume from deviceStatusMap into their
 * int fields; it does not fill the other fields from the map. The PROP_ constants are the
 * status-map keys these steps use.
 */
package com.evririo.melnovik.device.bean;

import android.content.Context;

import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.device.repository.ModelConfigHelper;

public class DeviceGatewayEntity extends BaseDeviceEntity {
    /**
     * Leaves propList as the base class set it; deviceName comes from ModelConfigHelper for this
     * model.
     */
    public DeviceGatewayEntity(Context context, String model) {
        this.model = model;
        this.deviceName = ModelConfigHelper.getDeviceTypeName(context, model);
    }

    public DeviceGatewayEntity() {
        // Clearing first replaces whatever the base class put in propList with exactly these five
        // keys, in this order.
        propList.clear();
        propList.add(PROP_FM_CHANNEL_ID);
        propList.add(PROP_FM_VOLUME);
        propList.add(PROP_FM_STATUS);
        propList.add(PROP_FM_PLAY_URL);
        propList.add(PROP_TONE_VOLUME);
    }


    /**
     * Property keys looked up in deviceStatusMap; both the dotted values and the plain names are
     * used only as opaque keys.
     */
    public static final String PROP_FM_CHANNEL_ID = "14.4.85";
    public static final String PROP_FM_PLAY_URL = "14.12.85";
    public static final String PROP_FM_STATUS = "14.4.111";
    public static final String PROP_FM_VOLUME = "14.4.1000";
    /**
     * Of the keys from here on, only PROP_TONE_VOLUME is put in propList or read in this class.
     */
    public static final String PROP_BELL_INDEX_2 = "assigned_bell_index_2";
    // 音乐播放状态
    public static final String PROP_MUSIC_STATUS = "music_status";
    // 播放音乐
    public static final String PROP_MUSIC_INDEX = "music_index";
    // 音乐音量
    public static final String PROP_MUSIC_VOL = "music_volume";
    // 门铃报警器
    public static final String PROP_ALARM_VOL = "alarm_bell_volume";
    public static final String PROP_ALARM_STATUS = "alarm_status";
    public static final String PROP_ALARM_INDEX = "alarm_bell_index";
    public static final String PROP_DELETION_SETTING = "gateway_deletion_setting";
    public static final String PROP_TONE_VOLUME = "system_volume";
    public static final String PROP_BUTTON_PRESS = "button_press";
    // 夜灯亮度
    public static final String PROP_NIHGHT_LIGHT_BRIGHT = "brightness_level";
    public static final String PROP_NIHGHT_LIGHT_STATUS = "corridor_light_status";
    public static final String PROP_NIHGHT_LIGHT_ARGB = "argb_value";

    /**
     * Kept as a String, unlike the other gateway settings, which are ints that default to 0 until
     * set.
     */
    public String zigbeeChannel;
    public int illumination;  // 环境光
    public int corridorLightStatus;   // 走廊灯
    public int corridorLightBright;   // 走廊灯亮度
    public int corridorLightColor;    // 走廊灯颜色
    public int someoneIn;  // 有人/无人
    public int armingStatus;   // 布防撤防
    public int armingDelay;    // 布防撤防延时时间
    public int armingChangeTime;   // 布防撤防切换时间
    public int doorbellIndex;   // 门铃声音类型
    public int doorbellStatus;   // 门铃开关
    public int doorbellVolume;   // 门铃音量
    public int fmVolume;  // FM音量
    public int alarmVolume;  // 报警铃声音量
    public int alarmIndex;  //  报警铃声索引
    public int alarmStatus;  //  报警器模式
    public int alarmTimeDelay;  //  报警时间
    public int systemVolume; //  系统音量
    /**
     * updatePropFromJSONStr reads none of the music or clock fields, so only setters or direct
     * field writes change them.
     */
    public int musicIndex;
    public int musicVolume;
    public int clockStatus;
    public int clockVolume;
    public int clockBellIndex;


    @Override
    public void initAttr() {
        super.initAttr();
    }

    public int getIllumination() {
        return illumination;
    }

    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    public int getCorridorLightStatus() {
        return corridorLightStatus;
    }

    public void setCorridorLightStatus(int corridorLightStatus) {
        this.corridorLightStatus = corridorLightStatus;
    }

    public int getCorridorLightBright() {
        return corridorLightBright;
    }

    public void setCorridorLightBright(int corridorLightBright) {
        this.corridorLightBright = corridorLightBright;
    }

    public int getCorridorLightColor() {
        return corridorLightColor;
    }

    public void setCorridorLightColor(int corridorLightColor) {
        this.corridorLightColor = corridorLightColor;
    }

    public int getSomeoneIn() {
        return someoneIn;
    }

    public void setSomeoneIn(int someoneIn) {
        this.someoneIn = someoneIn;
    }

    public String toStringPart() {
        // Reports only fmVolume; for example, fmVolume 30 gives ", fmEntity=, fmVolume=30", with
        // nothing after fmEntity=.
        return "" +
                ", fmEntity=" + ", fmVolume=" + fmVolume;
    }

    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering values changes
     * ordinal() and the positions in values().
     */
    public enum GatewayType {
        DefaultGateway,
        AcGateway,
        DongleGateway,
        CameraGateway,
        PlugGateway,
        HomeKitGateway,
        MultiGateway,
        APGateway;

    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public int getDoorbellVolume() {
        return doorbellVolume;
    }

    public void setDoorbellVolume(int doorbellVolume) {
        this.doorbellVolume = doorbellVolume;
    }

    public int getDoorbellIndex() {
        return doorbellIndex;
    }

    public void setDoorbellIndex(int doorbellIndex) {
        this.doorbellIndex = doorbellIndex;
    }

    public int getDoorbellStatus() {
        return doorbellStatus;
    }

    public void setDoorbellStatus(int doorbellStatus) {
        this.doorbellStatus = doorbellStatus;
    }

    public int getArmingDelay() {
        return armingDelay;
    }

    public void setArmingDelay(int armingDelay) {
        this.armingDelay = armingDelay;
    }

    public int getArmingChangeTime() {
        return armingChangeTime;
    }

    public void setArmingChangeTime(int armingChangeTime) {
        this.armingChangeTime = armingChangeTime;
    }


    public int getAlarmVolume() {
        return alarmVolume;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public int getAlarmIndex() {
        return alarmIndex;
    }

    public void setAlarmIndex(int alarmIndex) {
        this.alarmIndex = alarmIndex;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
    }

    public int getClockBellIndex() {
        return clockBellIndex;
    }

    public void setClockBellIndex(int clockBellIndex) {
        this.clockBellIndex = clockBellIndex;
    }

    public int getClockVolume() {
        return clockVolume;
    }

    public void setClockVolume(int clockVolume) {
        this.clockVolume = clockVolume;
    }

    public int getAlarmTimeDelay() {
        return alarmTimeDelay;
    }

    public void setAlarmTimeDelay(int alarmTimeDelay) {
        this.alarmTimeDelay = alarmTimeDelay;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getFmVolume() {
        return fmVolume;
    }

    public void setFmVolume(int fmVolume) {
        this.fmVolume = fmVolume;
    }

    public String getZigbeeChannel() {
        return zigbeeChannel;
    }

    public void setZigbeeChannel(String zigbeeChannel) {
        this.zigbeeChannel = zigbeeChannel;
    }

    @Override
    public void updatePropFromJSONStr(String key) {
        // The base update runs first, so deviceStatusMap already holds the new values read below.
        super.updatePropFromJSONStr(key);
        // 更新数据
        if (deviceStatusMap.get(PROP_FM_STATUS) != null) {
            fmVolume = Integer.parseInt(deviceStatusMap.get(PROP_FM_VOLUME));
        }
        // The tone volume key feeds systemVolume; when DateTimeUtils.isDigitsOnly rejects the
        // value, systemVolume keeps its previous value.
        String volume = deviceStatusMap.get(PROP_TONE_VOLUME);
        if (DateTimeUtils.isDigitsOnly(volume)) {
            systemVolume = Integer.parseInt(volume);
        }

    }
}
