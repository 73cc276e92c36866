/*
 * Holds the last known readings of a two-channel switch: an on state and a default for each
 * channel, load voltage and power, consumed energy, and a power-off memory flag. The constructor
 * registers the property keys to track in the inherited propList. updatePropFromJSONStr lets the
 * base class take in a JSON payload, then reads selected keys back through getStatusByPropName
 * into typed fields. The setters only assign fields, so typed values and deviceStatusMap can
 * differ until the next update.
 */
package com.evririo.melnovik.device.devicepage.subdevice.wallswitch;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 双联零火线开关
 */

public class CtrlLnDoubleDevice extends BaseDeviceEntity {
    /**
     * Status keys shared by registration and lookup. Channel 0 is parsed into leftState and
     * channel 1 into rightState.
     */
    public static final String PROP_CHANNEL_0_STATE_VALUE = "ctrl_ch0_status";
    public static final String PROP_CHANNEL_1_STATE_VALUE = "ctrl_ch1_status";
    public static final String PROP_LOAD_VOLTAGE = "load_voltage";
    public static final String PROP_LOAD_POWER = "load_power";
    public static final String PROP_INPUT_ENERGY = "cost_energy";
    public static final String PROP_CHANNEL_0_RELINQUISH_DEFAULT = "ctrl_ch0_relinquish_default";
    public static final String PROP_CHANNEL_1_RELINQUISH_DEFAULT = "ctrl_ch1_relinquish_default";
    public static final String PROP_POWER_OFF_MEMORY = "8.0.2030";

    private int leftState;
    private int rightState;
    private int leftCtrlDefault;
    private int rightCtrlDefault;
    private int voltage;
    private int power;
    private float energy;
    private boolean powerOffMemory;

    public CtrlLnDoubleDevice() {
        super();
        // Relies on the base constructor, run by super(), having created propList. Only the six
        // keys added here are registered.
        propList.add(PROP_CHANNEL_0_STATE_VALUE);
        propList.add(PROP_CHANNEL_1_STATE_VALUE);
        propList.add(PROP_LOAD_VOLTAGE);
        propList.add(PROP_LOAD_POWER);
        propList.add(PROP_INPUT_ENERGY);
        propList.add(PROP_POWER_OFF_MEMORY);
    }

    public int getLeftState() {
        return leftState;
    }

    public int getRightState() {
        return rightState;
    }

    public int getLeftCtrlDefault() {
        return leftCtrlDefault;
    }

    public int getRightCtrlDefault() {
        return rightCtrlDefault;
    }

    public int getVoltage() {
        return voltage;
    }

    public int getPower() {
        return power;
    }

    public float getEnergy() {
        return energy;
    }

    public boolean isPowerOffMemory() {
        return powerOffMemory;
    }

    public void setLeftState(int leftState) {
        this.leftState = leftState;
    }

    public void setRightState(int rightState) {
        this.rightState = rightState;
    }

    public void setLeftCtrlDefault(int leftCtrlDefault) {
        this.leftCtrlDefault = leftCtrlDefault;
    }

    public void setRightCtrlDefault(int rightCtrlDefault) {
        this.rightCtrlDefault = rightCtrlDefault;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setPower(int power) {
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
        // Debug text that shows both channels as left/right pairs, e.g. openState='1/0' when
        // channel 0 reads 1 and channel 1 reads 0. powerOffMemory is not printed.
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
                ", openState='" + leftState + "/" + rightState + '\'' +
                ", openStateDefault='" + leftCtrlDefault + "/" + rightCtrlDefault + '\'' +
                ", voltage='" + voltage + '\'' +
                ", power='" + power + '\'' +
                ", energy='" + energy + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        // The base call runs first so the lookups below see the values from this payload rather
        // than older ones.
        super.updatePropFromJSONStr(jsonStr);
        // Integer.parseInt throws NumberFormatException on null or non-integer text such as "1.0".
        // That ends the method early, and every field after the failing line keeps its previous
        // value.
        leftState = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_0_STATE_VALUE));
        rightState = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_1_STATE_VALUE));
        // Parsed as int here, so a fractional reading such as "12.5" throws and leaves energy and
        // powerOffMemory unchanged.
        power = Integer.parseInt(getStatusByPropName(PROP_LOAD_POWER));
        energy = Float.parseFloat(getStatusByPropName(PROP_INPUT_ENERGY));
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text, or
        // null, gives false, so this line cannot throw.
        powerOffMemory = Boolean.parseBoolean(getStatusByPropName(PROP_POWER_OFF_MEMORY));
    }
}
