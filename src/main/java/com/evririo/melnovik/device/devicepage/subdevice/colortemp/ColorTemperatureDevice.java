/*
 * Holds a colour-temperature light's state. The constructor registers four property names in
 * propList. After the base class parses a JSON update, the power state, brightness level and
 * colour temperature are read back by name and parsed as integers. PROP_CT_CTRL is registered but
 * not read into a field here.
 */
package com.evririo.melnovik.device.devicepage.subdevice.colortemp;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class ColorTemperatureDevice extends BaseDeviceEntity {

    public static final String PROP_POWER_STATUS = "power_status";
    public static final String PROP_CT_CTRL = "device_pv_state";
    public static final String PROP_BRIGHT_LEVEL = "light_level";
    public static final String PROP_COLOR_TEMPERATURE = "colour_temperature";


    private int openState;
    private int brightnessLevel;
    private int colourTemperature;


    public ColorTemperatureDevice() {
        this.propList.add(PROP_CT_CTRL);
        this.propList.add(PROP_POWER_STATUS);
        this.propList.add(PROP_BRIGHT_LEVEL);
        this.propList.add(PROP_COLOR_TEMPERATURE);
    }

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public int getColourTemperature() {
        return colourTemperature;
    }

    public int getOpenState() {
        return openState;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public void setColourTemperature(int colourTemperature) {
        this.colourTemperature = colourTemperature;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Integer.parseInt throws NumberFormatException when a value is missing or not numeric.
        // The exception leaves this method, and fields set on earlier lines keep their new values.
        this.openState = Integer.parseInt((getStatusByPropName(PROP_POWER_STATUS)));
        this.brightnessLevel = Integer.parseInt(getStatusByPropName(PROP_BRIGHT_LEVEL));
        this.colourTemperature = Integer.parseInt(getStatusByPropName(PROP_COLOR_TEMPERATURE));
    }
}
