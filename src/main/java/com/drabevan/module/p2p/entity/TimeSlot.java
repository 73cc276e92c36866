package com.drabevan.module.p2p.entity;

/**
 * One recorded stretch on the device: start second, length in seconds and type (0 normal
 * recording, 1 event). showTime is the day it belongs to, as "yyyy.MM.dd".
 */
public class TimeSlot {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EVENT = 1;

    public long startTimeSecond;
    public long len;
    public int type;
    public String showTime;

    public long getStartTimeSecond() {
        return startTimeSecond;
    }

    public void setStartTimeSecond(long startTimeSecond) {
        this.startTimeSecond = startTimeSecond;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }

    /**
     * startTimeSecond + len, e.g. start 100 and len 30 end at 130.
     */
    public long getEndTimeSecond() {
        return startTimeSecond + len;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The colour the ruler draws the stretch in: event recordings apart from normal ones.
     */
    public int getColor() {
        return type == TYPE_EVENT ? 0xFFFFA940 : 0xFF6092FA;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "TimeSlot{startTimeSecond=" + startTimeSecond + ", len=" + len + ", type=" + type + '}';
    }
}
