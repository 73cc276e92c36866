/*
 * Holds the last known readings of a single-channel switch: its on state and default, load
 * voltage, power, consumed energy and a power-off memory flag. The constructor registers each key
 * in the inherited propList. updatePropFromJSONStr hands the payload to the base class, then
 * copies selected statuses into typed fields. Power is kept as a float here.
 */
package com.evririo.melnovik.device.devicepage.subdevice.wallswitch;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 单联零火线开关
 */

public class CtrlLnSingleDevice extends BaseDeviceEntity {
    /**
     * Lookup keys passed to getStatusByPropName. The on state is stored under its own key rather
     * than a channel-numbered one.
     */
    public static final String PROP_STATE_VALUE = "plug_status";
    public static final String PROP_RELINQUISH_DEFAULT = "relinquish_default";
    public static final String PROP_LOAD_VOLTAGE = "load_voltage";
    public static final String PROP_LOAD_POWER = "load_power";
    public static final String PROP_INPUT_ENERGY = "cost_energy";
    public static final String PROP_POWER_OFF_MEMORY = "8.0.2030";

    private int openState;
    private int openStateDefault;
    private int voltage;
    private float power;
    private float energy;
    private boolean powerOffMemory;

    public CtrlLnSingleDevice() {
        super();
        // All six declared keys are registered, in declaration order, after super() has set up
        // propList.
        propList.add(PROP_STATE_VALUE);
        propList.add(PROP_RELINQUISH_DEFAULT);
        propList.add(PROP_LOAD_VOLTAGE);
        propList.add(PROP_LOAD_POWER);
        propList.add(PROP_INPUT_ENERGY);
        propList.add(PROP_POWER_OFF_MEMORY);
    }

    public int getOpenState() {
        return openState;
    }

    public int getOpenStateDefault() {
        return openStateDefault;
    }

    public int getVoltage() {
        return voltage;
    }

    public float getPower() {
        return power;
    }

    public float getEnergy() {
        return energy;
    }

    public boolean isPowerOffMemory() {
        return powerOffMemory;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setOpenStateDefault(int openStateDefault) {
        this.openStateDefault = openStateDefault;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public void setPowerOffMemory(boolean powerOffMemory) {
        this.powerOffMemory = powerOffMemory;
    }

    @Override
    public String toString() {
        // Same layout as the other device entities. openState and openStateDefault are printed as
        // single values, and powerOffMemory is left out.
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
                ", openState='" + openState + '\'' +
                ", openStateDefault='" + openStateDefault + '\'' +
                ", voltage='" + voltage + '\'' +
                ", power='" + power + '\'' +
                ", energy='" + energy + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        // Must come first so the status lookups read this payload's data.
        super.updatePropFromJSONStr(jsonStr);
        // A null or non-integer status makes Integer.parseInt throw. Power, energy and the memory
        // flag then keep their old values.
        openState = Integer.parseInt(getStatusByPropName(PROP_STATE_VALUE));
        // Float.parseFloat accepts both "12" and "12.5", so fractional loads are kept.
        power = Float.parseFloat(getStatusByPropName(PROP_LOAD_POWER));
        energy = Float.parseFloat(getStatusByPropName(PROP_INPUT_ENERGY));
        // Yields false for anything but "true", ignoring case.
        powerOffMemory = Boolean.parseBoolean(getStatusByPropName(PROP_POWER_OFF_MEMORY));
    }
}
