/*
 * Represents a natural-gas sensor device on top of BaseDeviceEntity, naming its property keys as
 * constants. Its constructor registers five of these keys in the inherited propList. Parsing of
 * JSON updates is left entirely to the superclass, and toString prints the inherited identity and
 * state fields.
 */
package com.evririo.melnovik.device.devicepage.subdevice.natgas;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class NatgasDevice extends BaseDeviceEntity {

    public static final String PROP_NATURAL_GAS_VALUE = "natgas_density";
    public static final String PROP_ALARM_STATE = "natgas_alarm";
    public static final String PROP_GET_READ_INFO = "read_info";
    public static final String PROP_UPLOAD_READ_INFO = "want_read";
    public static final String PROP_WRITE_INFO = "write_info";
    public static final String PROP_SENSITY_LEVEL = "density_level";    // 灵敏度等级

    /**
     * Appends the alarm, read, upload, write and sensitivity-level keys to propList from
     * BaseDeviceEntity.
     */
    public NatgasDevice() {
        propList.add(PROP_ALARM_STATE);
        propList.add(PROP_GET_READ_INFO);
        propList.add(PROP_UPLOAD_READ_INFO);
        propList.add(PROP_WRITE_INFO);
        propList.add(PROP_SENSITY_LEVEL);
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        // Adds no behaviour and delegates wholly to the superclass parser.
        super.updatePropFromJSONStr(jsonStr);
    }

    @Override
    public String toString() {
        // The inherited state field is printed under the label isOnline.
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

}
