/*
 * A plain bean for one push message: setters fill its six fields and getters hand them to the
 * page, with no logic of its own.
 */
package com.drabevan.rm.data.http.results;

import androidx.annotation.Keep;

/**
 * A push message as the RM page reads it: a resource of a device (subjectId) that changed.
 */
@Keep
public final class RMPushData {

    private String pushType;
    /**
     * An int, unlike the text fields beside it, so it reads 0 when never set.
     */
    private int attrChannel;
    private String subjectId;
    private String attr;
    /**
     * The new value stays text, whatever its type on the device.
     */
    private String value;
    /**
     * A long that reads 0 when never set.
     */
    private long timeStamp;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public int getAttrChannel() {
        return attrChannel;
    }

    public void setAttrChannel(int attrChannel) {
        this.attrChannel = attrChannel;
    }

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
