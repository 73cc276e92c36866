/*
 * Gson-mapped value of a single attr, so reading several attrs gives several of these, one for
 * each attr, each with its own subjectId and timestamp.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One attr value read from a device.
 */
public class ReadResourceRespondEntity {

    @SerializedName("subjectId")
    public String subjectId;

    @SerializedName("attr")
    public String attr;

    /**
     * Held as a String whatever the attr's type; callers convert it themselves.
     */
    @SerializedName("value")
    public String value;

    /**
     * Is 0 when the answer does not include it.
     */
    @SerializedName("timeStamp")
    public long timeStamp;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
