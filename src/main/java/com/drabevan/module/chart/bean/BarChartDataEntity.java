/*
 * Holds one bar of a bar chart: a start time, the span of time it covers, and a float array with
 * one running total per series. The aggregation code adds to it through incrementEntity, and the
 * chart reads it back through getValues and the time-label getters.
 */
package com.drabevan.module.chart.bean;

import app.util5.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BarChartDataEntity {
    /**
     * The bar covers timeStamp up to timeStamp + intervalTs, and getTimeRange formats both ends.
     */
    private long intervalTs;//数据间隔长度
    private long timeStamp;//起始时间
    private String xLabel;
    /**
     * One slot per series, sized in the constructor and starting at zero; an index at or above
     * that size throws ArrayIndexOutOfBoundsException.
     */
    protected float[] values; // 可以多种值

    SimpleDateFormat sdfHm = new SimpleDateFormat("");
    SimpleDateFormat sdfHmMd = new SimpleDateFormat("");
    SimpleDateFormat sdfMd = new SimpleDateFormat("");

    public void incrementEntity(int valueIndex) {
        values[valueIndex] = values[valueIndex] + 1;
    }

    public void incrementEntity(int valueIndex, int value) {
        values[valueIndex] = values[valueIndex] + value;
    }

    public void incrementEntity(int valueIndex, float value) {
        values[valueIndex] = values[valueIndex] + value;
    }

    public BarChartDataEntity(long intervalTs, long timeStamp, int valueSize) {
        this.intervalTs = intervalTs;
        xLabel = sdfHm.format(new Date(timeStamp));
        this.timeStamp = timeStamp;
        values = new float[valueSize];
    }

    public String getHmMd() {
        return sdfHmMd.format(new Date(timeStamp));
    }

    public String getMd() {
        return DateUtils2.formatTimestamp(timeStamp, "");
    }

    public String getTimeDateWithYear(boolean diffLanguage) {
        return DateUtils2.formatDateWithYear(timeStamp, diffLanguage);
    }

    public String getTimeRange() {
        return DateUtils2.formatTimestamp(timeStamp, "") + "" + DateUtils2.formatTimestamp(timeStamp + intervalTs, "");
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float[] getValues() {
        return values;
    }

    public String getxLabelHm() {
        return sdfHm.format(new Date(timeStamp));
    }

    /**
     * Falls back to the sdfHmMd format only when the sdfHm label comes out empty.
     */
    public String getxLabelHmMd() {
        String label = getxLabelHm();
        return label.equals("") ? sdfHmMd.format(new Date(timeStamp)) : label;
    }
}
