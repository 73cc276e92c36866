/*
 * Plain mutable holder for one energy or cost reading: a device id, an attribute name and a string
 * value, an integer aggregation type, start and end time bounds as longs, and a paddingData flag,
 * with no logic beyond getters and setters.
 */
package com.evririo.melnovik.device.bean;

public class CostEnergyEntity {
    private String did;
    private String attr;
    private String value;
    /**
     * aggrType and both time bounds default to 0 and the strings to null until set.
     */
    private int aggrType;
    private long startTimeZone;
    private long endTimeZone;

    public int getAggrType() {
        return aggrType;
    }

    public String getAttr() {
        return attr;
    }

    public String getDid() {
        return did;
    }

    public long getEndTimeZone() {
        return endTimeZone;
    }

    public long getStartTimeZone() {
        return startTimeZone;
    }

    public String getValue() {
        return value;
    }

    /**
     * Defaults to false and is read through isPaddingData rather than a get accessor.
     */
    private boolean paddingData;

    public boolean isPaddingData() {
        return paddingData;
    }

    public void setAggrType(int aggrType) {
        this.aggrType = aggrType;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEndTimeZone(long endTimeZone) {
        this.endTimeZone = endTimeZone;
    }

    public void setPaddingData(boolean paddingData) {
        this.paddingData = paddingData;
    }

    public void setStartTimeZone(long startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
