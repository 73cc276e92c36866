/*
 * Models a gateway device's settings as public int fields, plus one String, each with a plain
 * getter and setter, and defines the property key strings used to request and read them. The
 * no-arg constructor replaces the inherited property list with the FM and system-volume keys.
 * updatePropFromJSONStr lets the base class parse a status JSON into deviceStatusMap and then
 * copies the system volume entry into systemVolume. Every other field in this class changes only
 * through its setter.
 */
package com.drabevan.module.camera.lg.entity;

import android.content.Context;

import com.drabevan.module.camera.utils.TimeFormatUtils;

/**
 * Relies on BaseDeviceEntity for propList, deviceStatusMap, model and the JSON parsing that this
 * class extends.
 */
public class DeviceGatewayEntity extends BaseDeviceEntity {

    /**
     * Java assigns ordinals in declaration order, so inserting a value before the end shifts
     * ordinal() for every later value.
     */
    public enum GatewayType{
        DefaultGateway, // default gateway
        AcGateway,
        DongleGateway, // dongle edition gateway
        CameraGateway, //Camera edition gateway
        PlugGateway, //PlugGateway edition gateway
        HomeKitGateway,  // homekit edition gateway
        MultiGateway,
        DQ1
    }

    /**
     * super() runs first so that propList exists and holds the base class entries, which the clear
     * below then discards.
     */
    public DeviceGatewayEntity() {
        super();
        // Without this clear, the base keys would stay in the list in front of the gateway keys.
        propList.clear();

        // After this the list holds exactly five keys in this order: the four FM keys, then
        // system_volume.
        propList.add(PROP_FM_CHANNEL_ID);
        propList.add(PROP_FM_VOLUME);
        propList.add(PROP_FM_STATUS);
        propList.add(PROP_FM_PLAY_URL);
        propList.add(PROP_TONE_VOLUME);
    }

    /**
     * Assigns only model, and the Context argument is not stored. The implicit base constructor
     * still runs, so propList keeps whatever the base class puts in it, without the gateway keys
     * the no-arg constructor adds.
     */
    public DeviceGatewayEntity(Context con, String model) {
        this.model = model;
    }

    /**
     * Besides its setter, updatePropFromJSONStr also writes this field.
     */
    public int systemVolume;
    public int clockVolume;
    public int clockBellIndex;
    public int clockStatus;

    public int alarmVolume;
    public int alarmIndex;
    public int alarmStatus;

    public int musicVolume;
    public int musicIndex;

    //灯
    public int corridorLightStatus;
    public int corridorLightBright;   // 亮度
    public int corridorLightColor;    // 颜色

    //当前是否有人
    public int someoneIn;
    public int illumination; //光照

    public int armingStatus;  //布防状态

    public int armingChangeTime;
    public int alarmTimeDelay;  //报警延时
    public int armingDelay;

    public int doorbellStatus;   //门口机提示音
    public int doorbellVolume;   //门口机音量
    public int doorbellIndex;    //门口机铃声

    public int fmVolume;         // FM 音量
    /**
     * Kept as a String, unlike the other settings, so any format is stored as given.
     */
    public String zigbeeChannel; //zigbee channel

    /**
     * The FM keys are dotted codes rather than names. Their values are never parsed into fields
     * here, including fmVolume.
     */
    public static final String PROP_FM_CHANNEL_ID =     "14.4.85";      // FM频道号
    public static final String PROP_FM_VOLUME =         "14.4.1000";    // FM音量
    public static final String PROP_FM_STATUS =         "14.4.111";     // FM播放状态
    public static final String PROP_FM_PLAY_URL =       "14.12.85";     // FM播放地址

    /**
     * None of the keys from here on are added to propList by the constructors.
     */
    public static final String PROP_BUTTON_PRESS =      "button_press";

    public static final String PROP_MUSIC_STATUS =      "music_status";
    public static final String PROP_MUSIC_VOL =         "music_volume";
    public static final String PROP_MUSIC_INDEX =       "music_index";

    public static final String PROP_ALARM_VOL =         "alarm_bell_volume";
    public static final String PROP_ALARM_INDEX =       "alarm_bell_index";
    public static final String PROP_ALARM_STATUS =      "alarm_status";

    public static final String PROP_TONE_VOLUME =       "system_volume";

    /**
     * Names as spelled; the values are the status, brightness and ARGB keys for the light.
     */
    public static final String PROP_NIHGHT_LIGHT_STATUS =  "corridor_light_status";
    public static final String PROP_NIHGHT_LIGHT_BRIGHT =  "brightness_level";
    public static final String PROP_NIHGHT_LIGHT_ARGB =    "argb_value";



    /**
     * Adds nothing to the base behaviour, but it keeps super.initAttr() in the call chain.
     */
    @Override
    public void initAttr() {
        super.initAttr();
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getClockVolume() {
        return clockVolume;
    }

    public void setClockVolume(int clockVolume) {
        this.clockVolume = clockVolume;
    }

    public int getClockBellIndex() {
        return clockBellIndex;
    }

    public void setClockBellIndex(int clockBellIndex) {
        this.clockBellIndex = clockBellIndex;
    }

    public int getClockStatus() {
        return clockStatus;
    }

    public void setClockStatus(int clockStatus) {
        this.clockStatus = clockStatus;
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

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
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

    public int getIllumination() {
        return illumination;
    }

    public void setIllumination(int illumination) {
        this.illumination = illumination;
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public int getArmingChangeTime() {
        return armingChangeTime;
    }

    public void setArmingChangeTime(int armingChangeTime) {
        this.armingChangeTime = armingChangeTime;
    }

    public int getAlarmTimeDelay() {
        return alarmTimeDelay;
    }

    public void setAlarmTimeDelay(int alarmTimeDelay) {
        this.alarmTimeDelay = alarmTimeDelay;
    }

    public int getArmingDelay() {
        return armingDelay;
    }

    public void setArmingDelay(int armingDelay) {
        this.armingDelay = armingDelay;
    }

    public int getDoorbellStatus() {
        return doorbellStatus;
    }

    public void setDoorbellStatus(int doorbellStatus) {
        this.doorbellStatus = doorbellStatus;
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

    /**
     * The super call must come first, because it is what fills deviceStatusMap before the lookup
     * below.
     */
    @Override
    public void updatePropFromJSONStr(String jsonObj) {
        super.updatePropFromJSONStr(jsonObj);

        // Returns the raw string stored for system_volume, or whatever the map yields when the
        // device did not report that key.
        String value = deviceStatusMap.get(PROP_TONE_VOLUME);
        // When isDigits rejects the value, systemVolume keeps its previous value instead of being
        // reset. For example, "35" sets it to 35.
        if (TimeFormatUtils.isDigits(value)) {
            systemVolume = Integer.parseInt(value);
        }
    }
}
