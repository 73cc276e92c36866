/*
 * Tracks the status of a leak sensor. The constructor registers one key, and each update refreshes
 * the base status data and then parses that key into an int.
 */
package com.evririo.melnovik.device.devicepage.subdevice.waterleak;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 水浸传感器
 */

public class WaterLeakDevice extends BaseDeviceEntity {
    public static final String PROP_STATUS_VALUE = "leak_status";
    private int status;

    public WaterLeakDevice() {
        super();
        propList.add(PROP_STATUS_VALUE);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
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
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Runs after the base update. Integer.parseInt throws NumberFormatException on null or
        // non-integer text, leaving status at its prior value.
        status = Integer.parseInt(getStatusByPropName(PROP_STATUS_VALUE));
    }
}
