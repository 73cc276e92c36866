/*
 * Room row of chart_query_log. Unlike the log table, it is keyed by a generated id rather than by
 * did and attr, so one resource can have several stored ranges. The setters allow a row object's
 * bounds and id to be changed after it is built.
 */
package com.drabevan.module.chart.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A time range (ms) of a device's resource whose logs are already in chart_device_log, kept in
 * chart_query_log.
 */
@Entity(tableName = "chart_query_log")
public class QueryLogEntity {
    /**
     * did and attr are non-null columns, but the constructor does not check its arguments, so
     * callers must not pass null.
     */
    @NonNull
    @ColumnInfo(name = "did")
    private String did;
    @NonNull
    @ColumnInfo(name = "attr")
    private String attr;
    @ColumnInfo(name = "start_timestamp")
    private long startTime;
    @ColumnInfo(name = "end_timestamp")
    private long endTime;
    /**
     * The constructor leaves this at 0, which an autoGenerate key treats as unset, so Room assigns
     * a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    public QueryLogEntity(String did, String attr, long startTime, long endTime) {
        this.did = did;
        this.attr = attr;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getDid() {
        return did;
    }

    public String getAttr() {
        return attr;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
