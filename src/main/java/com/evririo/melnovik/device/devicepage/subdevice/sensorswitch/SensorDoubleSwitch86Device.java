/*
 * Models a two-channel switch sub-device whose constructor registers left, right and both-channel
 * property names on the inherited propList. After the base class handles a JSON update,
 * updatePropFromJSONStr converts the left and right channel values to ints for the getters and
 * toString.
 */
package com.evririo.melnovik.device.devicepage.subdevice.sensorswitch;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class SensorDoubleSwitch86Device extends BaseDeviceEntity {
    public static final String PROP_LEFT_STATUS_VALUE = "switch_ch0_status";
    public static final String PROP_RIGHT_STATUS_VALUE = "switch_ch1_status";
    public static final String PROP_BOTH_STATUS_VALUE = "switch_both_status";

    /**
     * These are private, unlike the click state in the single-switch classes, so callers reach
     * them only through the getters and setters below.
     */
    private int leftClickState;
    private int rightClickState;

    public SensorDoubleSwitch86Device() {
        propList.add(PROP_LEFT_STATUS_VALUE);
        propList.add(PROP_RIGHT_STATUS_VALUE);
        propList.add(PROP_BOTH_STATUS_VALUE);
    }

    public int getLeftClickState() {
        return leftClickState;
    }

    public int getRightClickState() {
        return rightClickState;
    }

    public void setLeftClickState(int leftClickState) {
        this.leftClickState = leftClickState;
    }

    public void setRightClickState(int rightClickState) {
        this.rightClickState = rightClickState;
    }

    @Override
    public String toString() {
        // Lists the inherited identity, version and status fields, then both channel states, with
        // each value wrapped in single quotes.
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
                ", leftClickState='" + leftClickState + '\'' +
                ", rightClickState='" + rightClickState + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
        // Left is parsed before right. A missing or non-numeric left value makes Integer.parseInt
        // throw NumberFormatException before rightClickState changes.
        this.leftClickState = Integer.parseInt(getStatusByPropName(PROP_LEFT_STATUS_VALUE));
        this.rightClickState = Integer.parseInt(getStatusByPropName(PROP_RIGHT_STATUS_VALUE));
    }
}
