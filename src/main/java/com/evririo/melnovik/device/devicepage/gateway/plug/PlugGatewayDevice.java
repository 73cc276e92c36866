/*
 * Models a plug sub-device whose relay status and load power live in the inherited property store.
 * The constructor appends both property names to the inherited propList. The getters and setters
 * read and write those properties by name through inherited helpers, so the values exist only in
 * that store.
 */
package com.evririo.melnovik.device.devicepage.gateway.plug;

import com.evririo.melnovik.device.bean.DeviceGatewayEntity;

public class PlugGatewayDevice extends DeviceGatewayEntity {

    public static final String PROP_RELAY_STATUS = "relay_status";//开关插座
    public static final String PROP_LOAD_POWER = "load_power";//负载功率
    /**
     * This name is declared for callers to use, but the constructor adds only the relay and power
     * names to propList.
     */
    public static final String PROP_WARNING_TONE = "prompt_tone_status";//警示音
    public PlugGatewayDevice() {
        // The names are appended after the parent constructor has run, so they follow whatever
        // names the parent put in propList.
        super();
        propList.add(PROP_RELAY_STATUS);
        propList.add(PROP_LOAD_POWER);
    }

    public String getOpenState() {
        return getStatusByPropName(PROP_RELAY_STATUS);
    }

    public String getPower() {
        return getStatusByPropName(PROP_LOAD_POWER);
    }

    public void setOpenState(String openState) {
        updateSingleDeviceProp(PROP_RELAY_STATUS, openState);
    }

    public void setPower(String power) {
        updateSingleDeviceProp(PROP_LOAD_POWER, power);
    }

    @Override
    public String toString() {
        // The text begins with the runtime simple class name followed by "Plug86Device", giving
        // "PlugGatewayDevicePlug86Device{" for this class. openState and power come from the
        // getters, so they show the current store values.
        return this.getClass().getSimpleName() + "Plug86Device{" +
                "did='" + did + '\'' +
                ", name='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", isOnline=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", deviceStatusMap=" + deviceStatusMap + '\'' +
                ", openState=" + getOpenState() + '\'' +
                ", power=" + getPower() + '\'' +
                '}';
    }

}
