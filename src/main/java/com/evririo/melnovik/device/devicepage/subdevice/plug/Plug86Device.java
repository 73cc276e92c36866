/*
 * Device entity for one plug model, built on BaseDeviceEntity. The constructor registers nine
 * property names in the inherited propList. The typed getters and setters then read and write the
 * on/off state and the load power by name through the base class's status lookup and
 * single-property update. toString dumps identity fields, the whole status map and both derived
 * values.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class Plug86Device extends BaseDeviceEntity {

    public static final String PROP_INPUT_ENERGY = "cost_energy";
    public static final String PROP_STATE_VALUE = "plug_status";
    public static final String PROP_LOAD_VOLTAGE = "load_voltage";
    public static final String PROP_LOAD_POWER = "load_power";
    public static final String PROP_POWER_OFF_MEMORY = "device_power_off";
    public static final String PROP_CHARGE_PROTECT = "device_charge_protect";
    public static final String PROP_NIGHT_TIP_LIGHT = "device_night_tip_light";
    public static final String PROP_PRIORITY_ARRAY = "priority_array";
    public static final String PROP_RELINQUISH_DEFAULT = "relinquish_default";

    /**
     * Registers all nine property constants, with state, relinquish default and priority array
     * first. PlugDevice registers a different and shorter set.
     */
    public Plug86Device() {
        propList.add(PROP_STATE_VALUE);
        propList.add(PROP_RELINQUISH_DEFAULT);
        propList.add(PROP_PRIORITY_ARRAY);
        propList.add(PROP_LOAD_VOLTAGE);
        propList.add(PROP_LOAD_POWER);
        propList.add(PROP_INPUT_ENERGY);
        propList.add(PROP_POWER_OFF_MEMORY);
        propList.add(PROP_CHARGE_PROTECT);
        propList.add(PROP_NIGHT_TIP_LIGHT);
    }


    /**
     * 返回开关状态,on off
     */
    public String getOpenState() {
        // The value comes back as stored under plug_status, with no conversion to boolean.
        String state = getStatusByPropName(PROP_STATE_VALUE);
        return state;
    }

    /**
     * 返回当前功率
     */
    public String getPower() {
        return getStatusByPropName(PROP_LOAD_POWER);
    }

    /**
     * Stores through updateSingleDeviceProp under the same key that getOpenState reads, so a later
     * get returns this value.
     */
    public void setOpenState(String stateValue) {
        updateSingleDeviceProp(PROP_STATE_VALUE, stateValue);
    }

    public void setPower(String stateValue) {
        updateSingleDeviceProp(PROP_LOAD_POWER, stateValue);
    }

    /**
     * The simple class name is followed by the literal "Plug86Device{", so this class's name
     * appears twice. getOpenState and getPower are evaluated during the call.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() +
                "Plug86Device{" +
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
                ", openState='" + getOpenState() + '\'' +
                ", power='" + getPower() + '\'' +
                '}';
    }
}
