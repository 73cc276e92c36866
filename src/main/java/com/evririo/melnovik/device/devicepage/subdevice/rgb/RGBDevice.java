/*
 * Models an RGB light sub-device. The constructor registers four property names on the inherited
 * propList. updatePropFromJSONStr lets the base class handle the JSON first, then parses three of
 * those values as ints into public fields, which the getters, setters and toString read.
 */
package com.evririo.melnovik.device.devicepage.subdevice.rgb;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class RGBDevice extends BaseDeviceEntity {

    public static final String PROP_RGB_CTRL = "device_pv_state";
    public static final String PROP_POWER_STATUS = "power_status";
    public static final String PROP_BRIGHT_LEVEL = "light_level";
    public static final String PROP_LIGHT_RGB = "light_rgb";

    /**
     * These are public and also reachable through the getters and setters; each call to
     * updatePropFromJSONStr overwrites all three.
     */
    public int powerStatus;
    public int lightLevel;
    public int lightRgb;

    public RGBDevice() {
        propList.add(PROP_RGB_CTRL);
        propList.add(PROP_POWER_STATUS);
        propList.add(PROP_BRIGHT_LEVEL);
        propList.add(PROP_LIGHT_RGB);
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public int getLightRgb() {
        return lightRgb;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public void setLightRgb(int lightRgb) {
        this.lightRgb = lightRgb;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    @Override
    public String toString() {
        // The colour prints in hex with no padding, so a lightRgb of 16711680 shows as ff0000 and
        // 255 shows as ff. The other fields print as stored, each wrapped in single quotes.
        return getClass().getSimpleName() + "{" +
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
                ", lightRgb='" + Integer.toHexString(lightRgb) + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric status. A
        // bad power value therefore stops the update before lightLevel and lightRgb are assigned,
        // and they keep their old values.
        this.powerStatus = Integer.parseInt(getStatusByPropName(PROP_POWER_STATUS));
        this.lightLevel = Integer.parseInt(getStatusByPropName(PROP_BRIGHT_LEVEL));
        this.lightRgb = Integer.parseInt(getStatusByPropName(PROP_LIGHT_RGB));
    }
}
