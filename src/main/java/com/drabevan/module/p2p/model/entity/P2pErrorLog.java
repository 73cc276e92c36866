/*
 * Gson-mapped record of one error report. Each field's SerializedName matches its own name, so
 * renaming a Java field does not change the JSON.
 */
package com.drabevan.module.p2p.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One reported P2P error: its code, when, what and on which device.
 */
public class P2pErrorLog {

    /**
     * Sent as text, not a number.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("time")
    public long time;

    @SerializedName("desc")
    public String desc;

    @SerializedName("subjectId")
    public String subjectId;

    /**
     * An int that goes out as 0 when it is never set.
     */
    @SerializedName("type")
    public int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
