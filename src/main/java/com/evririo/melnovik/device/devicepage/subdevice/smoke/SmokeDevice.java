/*
 * Models a smoke-alarm sub-device that registers four property names on the inherited propList and
 * declares no fields of its own. updatePropFromJSONStr defers entirely to the base class, so its
 * state is held only in inherited members such as deviceStatusMap.
 */
package com.evririo.melnovik.device.devicepage.subdevice.smoke;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class SmokeDevice extends BaseDeviceEntity {

    public static final String PROP_ALARM_STATE = "smoke_alarm";
    public static final String PROP_SMOKE_VALUE = "smoke_density";

    public static final String PROP_GET_READ_INFO = "read_info";
    public static final String PROP_WRITE_INFO = "write_info";
    public static final String PROP_UPLOAD_READ_INFO = "want_read";


    public SmokeDevice() {
        propList.add(PROP_ALARM_STATE);
        propList.add(PROP_GET_READ_INFO);
        propList.add(PROP_UPLOAD_READ_INFO);
        propList.add(PROP_WRITE_INFO);
    }

    @Override
    public String toString() {
        // With no fields of its own, toString prints only inherited identity, version and status
        // data.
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
        // No value is converted here, so unlike the other sub-devices this override adds no
        // NumberFormatException case of its own.
        super.updatePropFromJSONStr(data);
    }
}
