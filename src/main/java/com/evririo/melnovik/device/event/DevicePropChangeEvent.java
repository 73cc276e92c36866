package com.evririo.melnovik.device.event;

/**
 * One property change of a device (subjectId): attr took value at timeStamp. Push messages also
 * carry attach, source and attrChannel; events built locally pass an empty attach.
 */
public class DevicePropChangeEvent {

    private final String attr;
    private final long timeStamp;
    private final String value;
    private final String subjectId;
    private final String attach;
    private String source;
    private String attrChannel;
    private String uid;

    public DevicePropChangeEvent(String attr, long timeStamp, String value, String subjectId, String attach) {
        this.attr = attr;
        this.timeStamp = timeStamp;
        this.value = value;
        this.subjectId = subjectId;
        this.attach = attach;
    }

    public DevicePropChangeEvent(String attr, long timeStamp, String value, String subjectId, String attach,
                                 String source, String attrChannel) {
        this(attr, timeStamp, value, subjectId, attach);
        this.source = source;
        this.attrChannel = attrChannel;
    }

    /** A report as a subscription push gives it: the channel and the id of the account it was pushed to come first. */
    public DevicePropChangeEvent(String attr, int channel, String uid, String source, String attach, String subjectId,
                                 long timeStamp, String value) {
        this(attr, timeStamp, value, subjectId, attach, source, String.valueOf(channel));
        this.uid = uid;
    }

    public String getAttr() {
        return attr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getValue() {
        return value;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /** The device's did (its subject id). */
    public String getDid() {
        return subjectId;
    }

    public String getUid() {
        return uid;
    }

    public String getAttach() {
        return attach;
    }

    public String getSource() {
        return source;
    }

    public String getAttrChannel() {
        return attrChannel;
    }
}
