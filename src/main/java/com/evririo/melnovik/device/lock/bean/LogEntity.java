/*
 * Models one log record that Room stores in log_table, that passes between Android components as a
 * Parcelable, and that carries extra in-memory flags for drawing. Six columns are persisted, and
 * every field marked @Ignore lives only on the object. Parceling carries those six columns plus
 * the dash and highlight ints, so the other in-memory fields return to their defaults after a
 * round trip. Time stamps shift by TimeConstants.TIMESTAMP_OFFSET into a short form and back, and
 * the numeric readings are parsed from the string value through NumberUtils2.
 */
package com.evririo.melnovik.device.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.evririo.melnovik.application.utils.NumberUtils2;

import app.time.TimeConstants;

@Keep
@Entity(tableName = "log_table")
public class LogEntity implements Parcelable {

    @ColumnInfo(name = "source")
    public String source = "";
    @ColumnInfo(name = "attr")
    public String attr = "";

    @ColumnInfo(name = "value")
    public String value = "";

    @NonNull
    @ColumnInfo(name = "subject_id")
    public String subjectId = "";

    @ColumnInfo(name = "name_in_log")
    public String name = "";

    @Ignore
    private boolean isPadding = false;

    /**
     * The time stamp alone is the primary key, so two records with equal time stamps cannot both
     * be kept as separate rows, however much their other columns differ.
     */
    @ColumnInfo(name = "time_stamp")
    @PrimaryKey
    public long timeStamp;

    @Ignore
    public int isDrawDash = 0;      // 默认不画虚线

    // 1 表示需要显示高亮，默认显示
    @Ignore
    public int isShowHighlight = 1;

    @Ignore
    public String resourceId = "";

    /**
     * -1 marks the state as unset, and getState then falls back to the parsed value.
     */
    @Ignore
    private int state = -1;

    @Ignore
    private long endTimeStamp;

    @Ignore
    private String userFeedbackUrl;

    @Ignore
    private String supplementEntityValue;

    // 最新记录的标志
    @Ignore
    private boolean isLatestEntity;

    // 最老记录的标志
    @Ignore
    private boolean isEarliestEntity;


    public LogEntity() {
    }

    /**
     * Stores isOnline as text, so 1 becomes "1", which getValueInt and getState read back.
     */
    public LogEntity(long timestamp, int isOnline) {
        this.timeStamp = timestamp;
        this.value = String.valueOf(isOnline);
    }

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

    public static final Creator<LogEntity> CREATOR = new Creator<LogEntity>() {
        @Override
        public LogEntity createFromParcel(Parcel in) {
            return new LogEntity(in);
        }

        @Override
        public LogEntity[] newArray(int size) {
            return new LogEntity[size];
        }
    };

    /**
     * Copies time stamp, attr, resourceId, source, state, name, value and isPadding. subjectId,
     * the dash and highlight flags, end time, feedback URL, supplement value and the latest and
     * earliest flags keep the defaults of a new instance.
     */
    public LogEntity copyEntity() {
        LogEntity copyEntity = new LogEntity();
        copyEntity.timeStamp = this.timeStamp;
        copyEntity.attr = this.attr;
        copyEntity.resourceId = this.resourceId;
        copyEntity.source = this.source;
        copyEntity.state = this.state;
        copyEntity.name = this.name;
        copyEntity.value = this.value;
        copyEntity.isPadding = this.isPadding;
        return copyEntity;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * Subtracts TimeConstants.TIMESTAMP_OFFSET from the end time. getRealTimeStamp adds the same
     * offset back, so passing it this result returns the original end time.
     */
    public long getEndTimeStampShort() {
        long result = endTimeStamp - TimeConstants.TIMESTAMP_OFFSET;
        return result;
    }

    public String getUserFeedbackUrl() {
        return userFeedbackUrl;
    }

    public String getAttr() {
        return attr;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses no field of this entity and only adds the offset to its argument, reversing
     * getTimeStampShort and getEndTimeStampShort.
     */
    public long getRealTimeStamp(long timestamp) {
        long result = timestamp + TimeConstants.TIMESTAMP_OFFSET;
        return result;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the stored state once setState has set anything other than -1. Otherwise it returns
     * value parsed by NumberUtils2.toInt, so a record built with isOnline 1 reports the parse of
     * "1".
     */
    public int getState() {
        if (state == -1) {
            // 返回默认值
            return getValueInt();
        }
        return state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getTimeStampShort() {
        long result = timeStamp - TimeConstants.TIMESTAMP_OFFSET;
        return result;
    }

    public String getValue() {
        return value;
    }

    public float getValueFloat() {
        return NumberUtils2.toFloat(value);
    }

    public int getValueInt() {
        return NumberUtils2.toInt(value);
    }

    /**
     * Only the exact value 1 means true, so 0, 2 and -1 all read as false. isShowHighlight follows
     * the same rule but defaults to 1.
     */
    public boolean isDrawDash() {
        return isDrawDash == 1;
    }

    public boolean isLatestEntity() {
        return isLatestEntity;
    }

    public boolean isEarliestEntity() {
        return isEarliestEntity;
    }

    public boolean isPadding() {
        return isPadding;
    }

    public boolean isShowHighlight() {
        return isShowHighlight == 1;
    }

    public void setUserFeedbackUrl(String userFeedbackUrl) {
        this.userFeedbackUrl = userFeedbackUrl;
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

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueInt(int value) {
        this.value = String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six persisted columns and then the two display ints. The Parcel constructor must
     * read them in this same order.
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


    /**
     * Equality compares only the six persisted columns, and state, isPadding, resourceId and the
     * display flags play no part in it.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof LogEntity) {
            LogEntity entity = (LogEntity) obj;
            if (entity.timeStamp == this.timeStamp
                    && this.source.equals(entity.source)
                    && this.attr.equals(entity.attr)
                    && this.value.equals(entity.value)
                    && this.subjectId.equals(entity.subjectId)
                    && this.name.equals(entity.name)
            ) {
                return true;
            }
        }
        return false;
    }


    public void setSupplementEntityValue(String supplementEntityValue) {
        this.supplementEntityValue = supplementEntityValue;
    }

    public String getSupplementEntityValue() {
        return supplementEntityValue;
    }

    @Override
    public String toString() {
        // Prints the same six persisted columns that equals compares.
        return "LogEntity{" +
                "timeStamp=" + timeStamp +
                ", source='" + source + '\'' +
                ", attr='" + attr + '\'' +
                ", value='" + value + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
