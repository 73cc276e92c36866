/*
 * Models a vibration sub-device that declares several property-name constants and registers four
 * of them on the inherited propList. It keeps no parsed fields, so updatePropFromJSONStr only runs
 * the base parse and all readings stay in inherited state.
 */
package com.evririo.melnovik.device.devicepage.subdevice.vibration;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class VibrationDevice extends BaseDeviceEntity {

    public static final String PROP_OPEN_STATUS = "vibration_open_event";
    public static final String PROP_VIBRATION_EVENT = "vibration_event";
    public static final String PROP_VIBRATION_LEVEL = "vibration_level";

    public static final String PROP_MOVE_DETECT = "move_detect";
    public static final String PROP_BED_ACT_STRENGTH = "vibration_bed_activity";
    public static final String PROP_KNOCK_EVENT = "knock_event";
    public static final String PROP_KNOCK_TIMES = "knock_times";

    public static final String PROP_DOOR_STATUS = "door_status";

    public static final String PROP_KNOCK_SENSIBILITY = "know_sensibility";

    /**
     * Registers the open event, vibration event, knock times and bed activity names, in that
     * order.
     */
    public VibrationDevice() {
        propList.add(PROP_OPEN_STATUS);
        propList.add(PROP_VIBRATION_EVENT);
        propList.add(PROP_KNOCK_TIMES);
        propList.add(PROP_BED_ACT_STRENGTH);
    }


    @Override
    public String toString() {
        // With no fields of its own, toString prints only the inherited identity, version, binding
        // and status data.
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
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
    }
}
