/*
 * Represents one device log record that can travel between Android components as a Parcelable,
 * while its non-@Ignore fields are the ones Room maps. Six fields (timeStamp, source, attr, value,
 * subjectId and name) define identity in equals. The @Ignore fields carry chart-drawing state,
 * such as the padding, dash and highlight flags, an end time and an overriding state. A Parcel
 * carries the six fields plus the dash and highlight flags, and copyEntity carries a different
 * subset.
 */
package com.drabevan.module.chart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import axis.AxisTimeFormat;
import app.util2.ChartUtils2;

@Keep
public class LogEntity implements Parcelable {
    @Ignore
    public String resourceId = "";
    public String source = "";
    public String attr = "";
    public String value = "";
    public long timeStamp;
    @NonNull
    public String subjectId = "";
    public String name = "";

    @Ignore
    private long endTimeStamp;

    @Ignore
    private boolean isPadding = false;

    @Ignore
    public int isDrawDash = 0;  // 1 为绘制虚线

    @Ignore
    public int isShowHighlight = 1;  // 1 为显示高亮

    @Ignore
    private String userFeedbackUrl; // 用户反馈的url
    @Ignore
    private String supplementEntityValue; // 补充中间值
    @Ignore
    private boolean isLatestEntity; // 是否是最新的entry
    @Ignore
    private boolean isEarliestEntity; // 是否是最早的entry
    /**
     * -1 means no override, so getState falls back to the parsed value.
     */
    @Ignore
    private int state = -1;

    public static final Parcelable.Creator<LogEntity> CREATOR = new Parcelable.Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel source) {
            return new LogEntity(source);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: one long, five strings, two ints.
     * Fields not in the Parcel keep their initializer values, so resourceId, state, endTimeStamp,
     * isPadding and the latest/earliest flags reset after a round trip.
     */
    public LogEntity(Parcel in) {
        timeStamp = in.readLong();
        source = in.readString();
        attr = in.readString();
        value = in.readString();
        subjectId = in.readString();
        name = in.readString();
        isDrawDash = in.readInt();
        isShowHighlight = in.readInt();
    }

    public LogEntity() {}

    /**
     * Stores the int as its decimal string, e.g. 5 becomes "5".
     */
    public LogEntity(long timeStamp, int value) {
        this.timeStamp = timeStamp;
        this.value = String.valueOf(value);
    }

    /**
     * Copies timeStamp, attr, resourceId, source, state, name, value and isPadding. In the copy,
     * subjectId, endTimeStamp, the dash and highlight flags, the feedback and supplement strings
     * and the latest/earliest markers keep their defaults.
     */
    public LogEntity copyEntity() {
        LogEntity copy = new LogEntity();
        copy.timeStamp = timeStamp;
        copy.attr = attr;
        copy.resourceId = resourceId;
        copy.source = source;
        copy.state = state;
        copy.name = name;
        copy.value = value;
        copy.isPadding = isPadding;

        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof LogEntity)) {
            return false;
        }
        LogEntity that = (LogEntity)other;
        return timeStamp == that.timeStamp
                && source.equals(that.source)
                && attr.equals(that.attr)
                && value.equals(that.value)
                && subjectId.equals(that.subjectId)
                && name.equals(that.name);
    }

    public String getAttr() {
        return attr;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public long getEndTimeStampShort() {
        return endTimeStamp - AxisTimeFormat.BASE_TIME;
    }

    public String getName() {
        return name;
    }

    /**
     * Works on the argument, not on this entity: it adds AxisTimeFormat.BASE_TIME back, undoing
     * getTimeStampShort, so getRealTimeStamp(getTimeStampShort()) equals getTimeStamp().
     */
    public long getRealTimeStamp(long timeStamp) {
        return timeStamp + AxisTimeFormat.BASE_TIME;
    }

    public String getSource() {
        return source;
    }

    /**
     * An explicit state wins; otherwise the value is parsed by ChartUtils2.parseInt. E.g. value
     * "3" with no setState call gives 3, setState(0) then gives 0, and setState(-1) restores the
     * fallback.
     */
    public int getState() {
        return state == -1 ? getValueInt() : state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSupplementEntityValue() {
        return supplementEntityValue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getTimeStampShort() {
        return timeStamp - AxisTimeFormat.BASE_TIME;
    }

    public String getUserFeedbackUrl() {
        return userFeedbackUrl;
    }

    public String getValue() {
        return value;
    }

    public float getValueFloat() {
        return ChartUtils2.parseFloat(value);
    }

    public int getValueInt() {
        return ChartUtils2.parseInt(value);
    }

    /**
     * Only 1 means true, here and in isShowHighlight; any other int reads as false.
     */
    public boolean isDrawDash() {
        return isDrawDash == 1;
    }

    public boolean isEarliestEntity() {
        return isEarliestEntity;
    }

    public boolean isLatestEntity() {
        return isLatestEntity;
    }

    public boolean isPadding() {
        return isPadding;
    }

    public boolean isShowHighlight() {
        return isShowHighlight == 1;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setDrawDash(int drawDash) {
        isDrawDash = drawDash;
    }

    public void setEarliestEntity(boolean earliestEntity) {
        isEarliestEntity = earliestEntity;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setIsShowHighlight(int isShowHighlight) {
        this.isShowHighlight = isShowHighlight;
    }

    public void setLatestEntity(boolean latestEntity) {
        isLatestEntity = latestEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadding(boolean padding) {
        isPadding = padding;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSupplementEntityValue(String supplementEntityValue) {
        this.supplementEntityValue = supplementEntityValue;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserFeedbackUrl(String userFeedbackUrl) {
        this.userFeedbackUrl = userFeedbackUrl;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueInt(int value) {
        this.value = String.valueOf(value);
    }

    @Override
    public String toString() {
        return "LogEntity{" + "resourceId='" + resourceId + '\'' + ", value='" + value + '\'' + ", timeStamp=" + timeStamp + ", endTimeStamp=" + endTimeStamp + ", isPadding=" + isPadding + ", state=" + state + ", isLatestEntity=" + isLatestEntity + ", isEarliestEntity=" + isEarliestEntity + '}';
    }

    /**
     * The write order must match the Parcel constructor, so a new parcelled field has to go into
     * both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeStamp);
        dest.writeString(source);
        dest.writeString(attr);
        dest.writeString(value);
        dest.writeString(subjectId);
        dest.writeString(name);
        dest.writeInt(isDrawDash);
        dest.writeInt(isShowHighlight);
    }
}
