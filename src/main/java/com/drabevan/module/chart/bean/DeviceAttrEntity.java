/*
 * Holds one attribute reading: its attribute name, string value and timestamp.
 */
package com.drabevan.module.chart.bean;

import axis.AxisTimeFormat;

public class DeviceAttrEntity {
    String attr;
    String value;
    long timeStamp;

    public String getAttr() {
        return attr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Subtracts AxisTimeFormat.BASE_TIME to give an offset, which LogEntity.getRealTimeStamp adds
     * back.
     */
    public long getTimeStampShort() {
        return timeStamp - AxisTimeFormat.BASE_TIME;
    }

    public String getValue() {
        return value;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
