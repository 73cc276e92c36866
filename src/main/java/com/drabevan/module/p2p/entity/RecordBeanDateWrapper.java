/*
 * Groups the TimeSlots of one day together with its display labels, or marks the live entry.
 * compareTo looks only at startDateSecond, so sorting a list of wrappers puts them in time order
 * whatever their type.
 */
package com.drabevan.module.p2p.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings of one day (type 0), or the live entry that follows them (type 2). Sorts by
 * startDateSecond.
 */
public class RecordBeanDateWrapper implements Comparable<RecordBeanDateWrapper> {

    /**
     * No type value 1 is defined here; type only tells records apart from the live entry.
     */
    public static final int TYPE_RECORD = 0;
    public static final int TYPE_LIVE = 2;

    public int type;
    public String date;
    public String shortDate;
    public long startDateSecond;
    /**
     * Starts as an empty list, so slots can be added without setting it first; setRecordBeans
     * replaces the reference and accepts null.
     */
    public List<TimeSlot> recordBeans = new ArrayList<>();

    public RecordBeanDateWrapper() {
        this(TYPE_RECORD);
    }

    public RecordBeanDateWrapper(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    public long getStartDateSecond() {
        return startDateSecond;
    }

    public void setStartDateSecond(long startDateSecond) {
        this.startDateSecond = startDateSecond;
    }

    public List<TimeSlot> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(List<TimeSlot> recordBeans) {
        this.recordBeans = recordBeans;
    }

    @Override
    public int compareTo(RecordBeanDateWrapper o) {
        // Long.compare avoids the overflow that subtracting two longs could cause. A live entry
        // and a record day with the same start second compare as equal.
        return Long.compare(startDateSecond, o.startDateSecond);
    }

    @Override
    public String toString() {
        return "RecordBeanDateWrapper{type=" + type + ", date=" + date + ", recordBeans=" + recordBeans + '}';
    }
}
