/*
 * Light entity with power, brightness and colour temperature. The constructor registers the three
 * prop names, and updatePropFromJSONStr parses them into ints after the base class takes the JSON.
 * The parses share no try block, so a value that does not parse throws NumberFormatException to
 * the caller.
 */
package com.evririo.melnovik.device.devicepage.subdevice.jiawen;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * <p>可调色温的灯设备</p>
 */
public class JiaWenColorTemperatureLightDevice extends BaseDeviceEntity {
    public static final String PROP_POWER_STATUS = "power_status";
    public static final String PROP_BRIGHT_LEVEL = "light_level";
    public static final String PROP_LIGHT_TEMPERATURE = "colour_temperature";

    public int powerStatus;

    /**
     * 亮度等级
     */
    public int lightLevel;

    /**
     * 色温
     */
    private int temperatureValue = 0;

    public JiaWenColorTemperatureLightDevice() {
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

    public void setLightTemperature(int temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "did='" + did + '\'' +
                ", name='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", isOnline=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", deviceStatusMap='" + deviceStatusMap + '\'' +
                ", powerStatus='" + powerStatus + '\'' +
                ", lightLevel='" + lightLevel + '\'' +
                ", temperatureValue='" + temperatureValue + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Parsed in order: power, level, temperature. A failure at any step leaves the later
        // fields at their previous values; for example, a level of "45.5" stops the update before
        // the colour temperature is read.
        powerStatus = Integer.parseInt(getStatusByPropName(PROP_POWER_STATUS));
        lightLevel = Integer.parseInt(getStatusByPropName(PROP_BRIGHT_LEVEL));
        temperatureValue = Integer.parseInt(getStatusByPropName(PROP_LIGHT_TEMPERATURE));

    }
}
