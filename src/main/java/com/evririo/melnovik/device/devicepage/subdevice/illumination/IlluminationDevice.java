/*
 * Light-level sensor entity that defines the lux prop name but keeps no reading of its own;
 * updating and printing use only the base class.
 */
package com.evririo.melnovik.device.devicepage.subdevice.illumination;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class IlluminationDevice extends BaseDeviceEntity {

    public final static String PROP_ILLUMINATION = "lux";

    /**
     * Prints only the base fields; no subclass value is added.
     */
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
                '}';
    }

    /**
     * Only delegates, so no field is parsed here.
     */
    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
    }

}
