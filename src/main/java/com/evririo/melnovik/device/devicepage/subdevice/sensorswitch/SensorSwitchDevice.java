/*
 * Models a one-property switch sub-device. The constructor registers switch_status, and each JSON
 * update, after the base parse, stores that status as an int in clickState, which toString
 * includes.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sensorswitch;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class SensorSwitchDevice extends BaseDeviceEntity {

    public static final String PROP_STATUS_VALUE = "switch_status";

    /**
     * This is public with no accessor methods, and it is overwritten on every successful
     * updatePropFromJSONStr call.
     */
    public int clickState;

    public SensorSwitchDevice() {
        propList.add(PROP_STATUS_VALUE);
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
                ", clickState='" + clickState + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
        // A status such as "1" becomes 1. A null or non-numeric status throws
        // NumberFormatException instead, leaving clickState as it was.
        this.clickState = Integer.parseInt(getStatusByPropName(PROP_STATUS_VALUE));
    }
}
