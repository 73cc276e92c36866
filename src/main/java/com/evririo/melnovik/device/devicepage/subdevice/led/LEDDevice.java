/*
 * Holds the state of a light device on top of the shared device entity. The constructor registers
 * the power, brightness and colour temperature keys. updatePropFromJSONStr then fills the three
 * int fields from the statuses kept under those keys. Getters and setters read and change the
 * fields directly, and toString prints them after the inherited identity fields.
 */
package com.evririo.melnovik.device.devicepage.subdevice.led;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class LEDDevice extends BaseDeviceEntity {
    /**
     * Of these keys, only power_status, light_level and colour_temperature are registered in
     * propList and parsed back into fields.
     */
    public static final String PROP_POWER_STATUS = "power_status";
    public static final String PROP_BRIGHT_LEVEL = "light_level";
    public static final String PROP_BRIGHT_LEVEL_2 = "light_level_2";
    public static final String PROP_LIGHT_TEMPERATURE = "colour_temperature";
    public static final String PROP_LIGHT_TEMPERATURE_2 = "colour_temperature_2";
    public static final String PROP_LIHGT_XY = "light_xy";
    public static final String PROP_OFF_TRANSIENT_TIME = "off_transition_time";
    public static final String PROP_ON_TRANSIENT_TIME = "on_transition_time";
    public static final String PROP_POWER_STATUS_2 = "power_status_2";

    /**
     * 开关
     */
    public int powerStatus;
    /**
     * 开关亮度
     */
    public int lightLevel;
    /**
     * 色温
     */
    private int temperatureValue = 0;

    /**
     * The three keys added here are the ones updatePropFromJSONStr reads back into fields.
     */
    public LEDDevice() {
        propList.add(PROP_POWER_STATUS);
        propList.add(PROP_BRIGHT_LEVEL);
        propList.add(PROP_LIGHT_TEMPERATURE);
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public int getLightTemperature() {
        return temperatureValue;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public void setLightTemperature(int value) {
        this.temperatureValue = value;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public String toString() {
        return getClass().getSimpleName() + "{did='" + this.did + '\'' + ", name='" + this.deviceName + '\'' + ", model='" + this.model + '\'' +
                ", isOnline=" + this.state + ", parentDeviceId='" + this.parentDeviceId + '\'' + ", bindDate='" + this.bindDate + '\'' +
                ", bindTime='" + this.bindTime + '\'' + ", firmwareVersion='" + this.firmwareVersion + '\'' + ", chipVersion='" + this.chipVersion
                + '\'' + ", deviceStatusMap='" + this.deviceStatusMap + '\'' + ", powerStatus='" + this.powerStatus + '\'' + ", lightLevel='" + this.lightLevel
                + '\'' + ", temperatureValue='" + this.temperatureValue + '\'' + '}';
    }

    /**
     * Runs the inherited update first, then parses each status with Integer.parseInt, so a status
     * of "80" under light_level sets lightLevel to 80. A non-numeric or null status throws
     * NumberFormatException and leaves the fields after it unchanged; a bad power_status, for
     * example, keeps the old lightLevel and temperature.
     */
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        this.powerStatus = Integer.parseInt(this.getStatusByPropName(PROP_POWER_STATUS));
        this.lightLevel = Integer.parseInt(this.getStatusByPropName(PROP_BRIGHT_LEVEL));
        this.temperatureValue = Integer.parseInt(this.getStatusByPropName(PROP_LIGHT_TEMPERATURE));
    }
}
