/*
 * Holds one day's list of TimeSlot2 entries together with a date string and a label. The kind of
 * record, recorded or live, is fixed when it is built, and a live record gets the LIVE label at
 * once. toString prints only the slot list.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import java.util.ArrayList;
import java.util.List;

public class DayRecord {

    public static final int TYPE_RECORD = 0x01;
    public static final int TYPE_LIVE   = 0x02;
    public static final String DATE_FORMAT_SHORT = "MM.dd";
    public static final String DATE_FORMAT_FULL   = "yyyy.MM.dd";
    public static final String LIVE_LABEL         = "LIVE";
    public final int type;
    public String     date;
    public String     label;

    public long dayStart;
    public  List<TimeSlot2> timeSlots = new ArrayList<>();

    public DayRecord() {
        type = TYPE_RECORD;
    }

    /**
     * The type cannot change after construction. Only TYPE_LIVE sets a label; any other value
     * leaves label null until it is assigned directly.
     */
    public DayRecord(int type) {
        this.type = type;
        if(type == TYPE_LIVE){
            label = LIVE_LABEL;
        }
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return timeSlots.toString();
    }
}
