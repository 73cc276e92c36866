/*
 * Dimmable light entity. The constructor registers the power and brightness prop names, and
 * updatePropFromJSONStr lets the base class take the JSON before parsing both values into ints.
 * The presenter reads powerStatus for isPowerOn.
 */
package com.evririo.melnovik.device.devicepage.subdevice.jiawen;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * <p>可调亮度的灯设备</p>
 */
public class JiaWenBrightnessLightDevice extends BaseDeviceEntity {
    public static final String PROP_POWER_STATUS = "power_status";
    public static final String PROP_BRIGHT_LEVEL = "light_level";



    /**
     * Power state; JiaWenBrightnessPresenter.isPowerOn treats 1 as on.
     */
    public int powerStatus;

    /**
     * 亮度等级
     */
    public int lightLevel;

    public JiaWenBrightnessLightDevice() {
        propList.add(PROP_POWER_STATUS);
        propList.add(PROP_BRIGHT_LEVEL);
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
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
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Each parse sits in its own try block, so an unparsable power value leaves powerStatus
        // unchanged and still lets lightLevel update. A level such as "45.5" is dropped silently
        // here, while the presenter's getProgress accepts it through Float.
        try {
            powerStatus = Integer.parseInt(getStatusByPropName(PROP_POWER_STATUS));
        } catch (Exception e) {
        }
        try {
            lightLevel = Integer.parseInt(getStatusByPropName(PROP_BRIGHT_LEVEL));
        } catch (Exception e) {
        }
    }
}
