/*
 * Line-chart point that carries a source object, a description and two boolean markers; CurveChart
 * skips the marker for points with isFlag set. descStr builds the two-line marker text: a date
 * label followed by the source object formatted as MM/dd HH:mm, then the description, the y value
 * (raw, or through a ComputedValueProvider) and the units. The nested TimeRange holds three long
 * values and can be filled through its setters or through a fluent Builder.
 */
package com.drabevan.lib.chart.curvechart;

import com.github.mikephil.charting.data.Entry;

import app.chart.ComputedValueProvider;

import app.util5.DateUtils2;

public class SingleCurveEntity<T> extends Entry {

    private T orgData;

    private String mDesc;

    private boolean isOffline;

    private boolean isFlag;

    public SingleCurveEntity(float x, float y) {
        super(x, y);
    }

    public SingleCurveEntity(float x, float y, T orgData, String desc) {
        super(x, y);
        this.orgData = orgData;
        this.mDesc = desc;
    }

    public SingleCurveEntity(float x, float y, T orgData, String desc, boolean isOffline) {
        super(x, y);
        this.orgData = orgData;
        this.mDesc = desc;
        this.isOffline = isOffline;
    }

    public T getOrgData() {
        return orgData;
    }

    public void setOrgData(T orgData) {
        this.orgData = orgData;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public String descStr(String dateLabelName, String units) {
        // orgData must be a Long for this cast; any other T throws ClassCastException. The y value
        // is a float joined to the text, so 36.5 prints as 36.5.
        return dateLabelName + DateUtils2.formatDate((Long)getOrgData(), "MM/dd HH:mm") + "\n"
                + mDesc + getY() + units;
    }

    public String descStr(String dateLabelName, String units, ComputedValueProvider algorithmFormatter) {
        // A null provider falls back to the raw-value form, so both overloads return the same text
        // in that case.
        if (algorithmFormatter == null) {
            return descStr(dateLabelName, units);
        } else {
            return dateLabelName + DateUtils2.formatDate((Long)getOrgData(), "MM/dd HH:mm") + "\n"
                + mDesc + algorithmFormatter.getComputedString(getY()) + units;
        }
    }

    /**
     * Plain holder for a current time and a start and end value; nothing here checks how the three
     * relate.
     */
    public static class TimeRange{
        public long currentTime;
        public long startTimeZone;
        public long endTimeZone;

        public TimeRange() {
        }

        public TimeRange(long currentTime, long startTimeZone, long endTimeZone) {
            this.currentTime = currentTime;
            this.startTimeZone = startTimeZone;
            this.endTimeZone = endTimeZone;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public long currentTime;
            public long startTimeZone;
            public long endTimeZone;

            public Builder withCurrentTime(long currentTime) {
                this.currentTime = currentTime;
                return this;
            }

            public Builder withStartTimeZone(long startTimeZone) {
                this.startTimeZone = startTimeZone;
                return this;
            }

            public Builder withEndTimeZone(long endTimeZone) {
                this.endTimeZone = endTimeZone;
                return this;
            }

            /**
             * build() copies the builder's fields through the setters; any value whose with-method
             * was not called stays 0.
             */
            public TimeRange build() {
                TimeRange timeRange = new TimeRange();
                timeRange.setCurrentTime(currentTime);
                timeRange.setStartTimeZone(startTimeZone);
                timeRange.setEndTimeZone(endTimeZone);
                return timeRange;
            }
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public long getStartTimeZone() {
            return startTimeZone;
        }

        public void setStartTimeZone(long startTimeZone) {
            this.startTimeZone = startTimeZone;
        }

        public long getEndTimeZone() {
            return endTimeZone;
        }

        public void setEndTimeZone(long endTimeZone) {
            this.endTimeZone = endTimeZone;
        }

    }

}
