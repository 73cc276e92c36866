/*
 * Two-channel load entity. The constructor registers the channel 0 and channel 1 statuses, load
 * voltage and load power. updatePropFromJSONStr passes the JSON to the base class, then parses
 * those props into leftStatus, rightStatus, voltage (int) and power (float). Energy, current and
 * the two relinquish-default values have prop-name constants but are set only through their
 * setters. toString dumps the base fields plus all eight values.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dralenix;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class DraleNixDevice extends BaseDeviceEntity {

    public final static String PROP_LOAD_VOLTAGE = "load_voltage";
    public final static String PROP_LOAD_CURRENT = "load_current";
    public final static String PROP_LOAD_POWER = "load_power";
    public final static String PROP_ENERGY = "cost_energy";
    public final static String PROP_CHANNEL_0_STATUS = "ctrl_ch0_status";
    public final static String PROP_CHANNEL_1_STATUS = "ctrl_ch1_status";
    public final static String PROP_CHANNEL_0_RELINQUISH_DEFAULT = "ctrl_ch0_relinquish_default";
    public final static String PROP_CHANNEL_1_RELINQUISH_DEFAULT = "ctrl_ch1_relinquish_default";

    /**
     * leftStatus mirrors the ch0 status and rightStatus the ch1 status; that is how
     * updatePropFromJSONStr maps them.
     */
    private int leftStatus;
    /**
     * leftCtrlDefault and rightCtrlDefault are not parsed from JSON in this class; they change
     * only through their setters.
     */
    private int leftCtrlDefault;
    private int rightStatus;
    private int rightCtrlDefault;
    /**
     * Voltage is an int, so the voltage prop must be an integer string: "230" parses, while
     * "230.5" makes Integer.parseInt throw.
     */
    private int voltage;
    /**
     * 功率
     */
    private float power;
    /**
     * 电能
     */
    private int energy;
    /**
     * 电流
     */
    private int current;

    public int getCurrent() {
        return current;
    }

    public int getEnergy() {
        return energy;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getLeftCtrlDefault() {
        return leftCtrlDefault;
    }

    public void setLeftCtrlDefault(int leftCtrlDefault) {
        this.leftCtrlDefault = leftCtrlDefault;
    }

    public int getLeftStatus() {
        return leftStatus;
    }

    public void setLeftStatus(int leftStatus) {
        this.leftStatus = leftStatus;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public int getRightCtrlDefault() {
        return rightCtrlDefault;
    }

    public void setRightCtrlDefault(int rightCtrlDefault) {
        this.rightCtrlDefault = rightCtrlDefault;
    }

    public int getRightStatus() {
        return rightStatus;
    }

    public void setRightStatus(int rightStatus) {
        this.rightStatus = rightStatus;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /**
     * Registers four props in the inherited propList; energy, current and the relinquish defaults
     * are left out.
     */
    public DraleNixDevice() {
        propList.add(PROP_CHANNEL_0_STATUS);
        propList.add(PROP_CHANNEL_1_STATUS);
        propList.add(PROP_LOAD_VOLTAGE);
        propList.add(PROP_LOAD_POWER);
    }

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
                ", leftStatus='" + leftStatus + '\'' +
                ", leftCtrlDefault='" + leftCtrlDefault + '\'' +
                ", rightStatus='" + rightStatus + '\'' +
                ", rightCtrlDefault='" + rightCtrlDefault + '\'' +
                ", voltage='" + voltage + '\'' +
                ", power='" + power + '\'' +
                ", energy='" + energy + '\'' +
                ", current='" + current + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Parses in a fixed order: ch0, ch1, voltage, power. The first string that fails to parse
        // throws NumberFormatException and leaves every later field at its previous value.
        leftStatus = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_0_STATUS));
        rightStatus = Integer.parseInt(getStatusByPropName(PROP_CHANNEL_1_STATUS));
        voltage = Integer.parseInt(getStatusByPropName(PROP_LOAD_VOLTAGE));
        power = Float.parseFloat(getStatusByPropName(PROP_LOAD_POWER));
    }
}
