package com.evririo.melnovik.ifttt.homealert.entity;

/**
 * The time band of an alert schedule: the begin times, the schedule and its linkage.
 */
public class TimeBandEntity {
    private String beginTimeBand;
    private String scheduleId;
    private String linkageId;

    public String getBeginTimeBand() {
        return beginTimeBand;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }
}
