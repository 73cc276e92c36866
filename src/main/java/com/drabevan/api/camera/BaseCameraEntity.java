package com.drabevan.api.camera;

/**
 * What every camera page entry carries besides the device: whether playback of a recording starts
 * by default, and where the playback timestamp came from (TIMESTAMP_FROM_CARD_VIEW when the card's
 * timeline set it, 0 otherwise).
 */
public class BaseCameraEntity {
    public static final int TIMESTAMP_FROM_CARD_VIEW = 1;

    protected boolean defaultPlayRecord = false;
    protected int timestampFrom = 0;

    public boolean isDefaultPlayRecord() {
        return defaultPlayRecord;
    }

    public void setDefaultPlayRecord(boolean defaultPlayRecord) {
        this.defaultPlayRecord = defaultPlayRecord;
    }

    public int getTimestampFrom() {
        return timestampFrom;
    }

    public void setTimestampFrom(int timestampFrom) {
        this.timestampFrom = timestampFrom;
    }
}
