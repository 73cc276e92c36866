/*
 * Pairs a long timestamp with a float value. UITotalCostEnergy keeps lists of these and derives
 * maxima and sums from them.
 */
package com.evririo.melnovik.device.bean;

public class UICostEnergyEntity {
    long timeStamp;
    float value;

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getValue() {
        return value;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "UICostEnergyEntity{" +
                "timeStamp=" + timeStamp +
                ", value=" + value +
                '}';
    }
}
