/*
 * Describes one time span with a start, a duration, an end, a display string and a normal-or-event
 * type. The two setters keep endTime equal to startTime + duration. Assigning the public fields
 * directly skips that update.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

public class TimeSlot2 {

    public static final int TYPE_NORMAL         = 0x00;

    public static final int TYPE_EVENT          = 0x01;

    public long endTime;

    public long duration;

    public String showTime;

    public long startTime;

    public int type ;

    public int getConstantCode() {
        return 0x335FA7FE;
    }


    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    /**
     * The end is recomputed from the current start, so setStartTime and setDuration can be called
     * in either order. Example: start 1000 and duration 500 give endTime 1500 either way.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        this.endTime = startTime + duration;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.endTime = startTime + duration;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Prints only start, end and type. Duration and showTime are left out.
     */
    @Override
    public String toString() {
        return "TimeSlot{" +
                "startTime = " + getStartTime() +
                ", endTime = " + getEndTime() +
                ", type = " + getType() +
                '}';
    }
}
