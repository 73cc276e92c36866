/*
 * Models an air-quality sub-device reporting temperature, humidity and a TVOC reading. The
 * constructor registers the three property names. After the base parse, updatePropFromJSONStr
 * stores temperature and humidity as ints and the TVOC value as a float via NumberUtils.toFloat.
 */
package com.evririo.melnovik.device.devicepage.subdevice.tvoc;

import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.NumberUtils;

public class TvocDevice extends BaseDeviceEntity {
    public static final String PROP_TEMPERATURE_VALUE = "temperature_value";
    public static final String PROP_TVOC_VALUE = "tvoc_value";
    public static final String PROP_HUMIDITY_VALUE = "humidity_value";

    private int temperature;
    private int humidity;
    /**
     * This is a float rather than an int because its value goes through NumberUtils.toFloat, not
     * Integer.parseInt.
     */
    private float tvoc;

    public TvocDevice() {
        propList.add(PROP_TEMPERATURE_VALUE);
        propList.add(PROP_HUMIDITY_VALUE);
        propList.add(PROP_TVOC_VALUE);
    }

    public int getHumidity() {
        return humidity;
    }

    public int getTemperature() {
        return temperature;
    }

    public float getTvoc() {
        return tvoc;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTvoc(float tvoc) {
        this.tvoc = tvoc;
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
                '}';
    }

    @Override
    public void updatePropFromJSONStr(String data) {
        super.updatePropFromJSONStr(data);
        // Temperature and humidity use Integer.parseInt, so a decimal string such as "23.5" or a
        // missing value throws NumberFormatException. Because temperature is parsed first, that
        // stops the update before humidity and tvoc are set.
        this.temperature = Integer.parseInt(getStatusByPropName(PROP_TEMPERATURE_VALUE));
        this.humidity = Integer.parseInt(getStatusByPropName(PROP_HUMIDITY_VALUE));
        this.tvoc = NumberUtils.toFloat(getStatusByPropName(PROP_TVOC_VALUE));
    }
}
