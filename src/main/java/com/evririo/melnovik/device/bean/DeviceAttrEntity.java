/*
 * Holds one device attribute reading as an attribute name, a string value and a long timestamp,
 * with package-private fields and plain accessors.
 */
package com.evririo.melnovik.device.bean;

public class DeviceAttrEntity {

    String attr;
    long timeStamp;
    String value;

    public String getAttr() {
        return attr;
    }

    public long getTimeStamp() {
        return timeStamp;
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
