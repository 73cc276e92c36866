/*
 * Holds temperature, humidity and pressure readings from a sensor as ints. The constructor
 * registers three keys. updatePropFromJSONStr refreshes the base status data and then parses each
 * key in turn. unit is a separate caller-set string that updates never touch.
 */
package com.evririo.melnovik.device.devicepage.subdevice.weather;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * 温湿度气压传感器
 */

public class WeatherDevice extends BaseDeviceEntity {
    public static final String PROP_TEMPERATURE_VALUE = "temperature_value";
    public static final String PROP_HUMIDITY_VALUE = "humidity_value";
    public static final String PROP_PRESSURE_VALUE = "pressure_value";

    private int temperature;
    private int humidity;
    private int pressure;
    /**
     * Starts as "0" and changes only through setUnit. It is not printed by toString.
     */
    private String unit = "0";

    public WeatherDevice() {
        super();
        // Registers the keys read back in updatePropFromJSONStr, relying on the base constructor
        // having created propList.
        propList.add(PROP_TEMPERATURE_VALUE);
        propList.add(PROP_HUMIDITY_VALUE);
        propList.add(PROP_PRESSURE_VALUE);
    }

    public int getHumidity() {
        return humidity;
    }

    public int getPressure() {
        return pressure;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getUnit() {
        return unit;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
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
                ", temperature='" + temperature + '\'' +
                ", humidity='" + humidity + '\'' +
                ", pressure='" + pressure + '\'' +
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // The parses run in order, so a non-integer temperature such as "23.5" throws before
        // humidity or pressure are read, and all three keep their old values.
        temperature = Integer.parseInt(getStatusByPropName(PROP_TEMPERATURE_VALUE));
        humidity = Integer.parseInt(getStatusByPropName(PROP_HUMIDITY_VALUE));
        pressure = Integer.parseInt(getStatusByPropName(PROP_PRESSURE_VALUE));
    }
}
