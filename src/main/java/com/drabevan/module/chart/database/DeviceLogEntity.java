package com.drabevan.module.chart.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A log value of a device's resource (attr) at a time (ms), kept in chart_device_log.
 */
@Entity(tableName = "chart_device_log", primaryKeys = {"did", "attr", "timestamp"})
public class DeviceLogEntity {
    @NonNull
    @ColumnInfo(name = "did")
    private String did;
    @NonNull
    @ColumnInfo(name = "attr")
    private String attr;
    @ColumnInfo(name = "timestamp")
    private long timestamp;
    @ColumnInfo(name = "value")
    private String value;

    public DeviceLogEntity(String did, String attr, long timestamp, String value) {
        this.did = did;
        this.attr = attr;
        this.timestamp = timestamp;
        this.value = value;
    }

    public String getDid() {
        return did;
    }

    public String getAttr() {
        return attr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getValue() {
        return value;
    }

    /** The value as a number, 0 when it is none. */
    public float getValueFloat() {
        return app.util2.ChartUtils2.parseFloat(value);
    }
}
