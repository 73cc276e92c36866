/*
 * Models a single-channel switch sub-device with one registered property, switch_status. After the
 * base class handles the JSON, updatePropFromJSONStr parses that value into the public clickState
 * field.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sensorswitch;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class SensorSingleSwitch86Device extends BaseDeviceEntity {

    public static final String PROP_STATUS_VALUE = "switch_status";

    public int clickState;

    public SensorSingleSwitch86Device() {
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
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric status, so
        // clickState keeps its previous value in that case.
        this.clickState = Integer.parseInt(getStatusByPropName(PROP_STATUS_VALUE));
    }
}
