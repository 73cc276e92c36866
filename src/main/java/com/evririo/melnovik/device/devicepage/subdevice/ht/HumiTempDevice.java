/*
 * Temperature and humidity sensor entity. The constructor registers both prop names, and
 * updatePropFromJSONStr hands the JSON to the base class before parsing both readings as ints.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ht;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

/**
 * <p>温湿度设备</p>
 */
public class HumiTempDevice extends BaseDeviceEntity {

    public static final String PROP_TEMPERATURE_VALUE = "temperature_value";
    public static final String PROP_HUMIDITY_VALUE = "humidity_value";


    /**
     * 当前温度的状态
     */
    private int temperature;

    /**
     * 当前湿度的状态
     */
    private int humidity;

    public int getHumidity() {
        return humidity;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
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
                ", temperature='" + temperature + '\'' +
                ", humidity='" + humidity + '\'' +
                '}';
    }


    @Override
    public void updatePropFromJSONStr(String jsonStr) {
        super.updatePropFromJSONStr(jsonStr);
        // Temperature is parsed before humidity, so if the temperature string does not parse, the
        // exception skips the humidity update too.
        temperature = Integer.parseInt(getStatusByPropName(PROP_TEMPERATURE_VALUE));
        humidity = Integer.parseInt(getStatusByPropName(PROP_HUMIDITY_VALUE));
    }


    /**
     * Registers the same two prop names that updatePropFromJSONStr reads.
     */
    public HumiTempDevice() {
        propList.add(PROP_TEMPERATURE_VALUE);
        propList.add(PROP_HUMIDITY_VALUE);
    }

}
