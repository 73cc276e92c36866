/*
 * Holds one scheduled plan entry, made of a start time, an end time, a portion count, a repeat
 * value, a weight and a completion state, and passes it between Android components as a
 * Parcelable. It renders itself two ways: as readable time and portion strings for the UI, and as
 * packed strings from getFeedPlanStr and getWaterPlanStr, which run fields through
 * DateTimeUtils.toPaddedHex in a fixed order. PlanItemViewBinder reads its getters to build each
 * list row.
 */
package com.evririo.melnovik.device.devicewidgets.plan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;

@Keep
public class PlanItemBean implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; it hands the
     * work to the Parcel constructor.
     */
    public static final Creator<PlanItemBean> CREATOR = new Creator<PlanItemBean>() {
        @Override
        public PlanItemBean createFromParcel(Parcel source) {
            return new PlanItemBean(source);
        }

        @Override
        public PlanItemBean[] newArray(int size) {
            return new PlanItemBean[size];
        }
    };
    private String plan;
    private int repeat;
    /**
     * The start and end time fields and parts start at -1 until set, while repeat, weight and
     * excuted start at 0.
     */
    private int hour = -1;
    private int min = -1;
    private int parts = -1;
    private int weight;
    /**
     * PlanItemViewBinder shows 0 with the incomplete icon, 1 with the success icon and any other
     * value with the tip icon.
     */
    private int excuted; // 计划完成状态
    private int endHour = -1; // 结束时间
    private int endMin = -1;

    public PlanItemBean() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
     * changing both, or every later value lands in the wrong field.
     */
    public PlanItemBean(Parcel in) {
        plan = in.readString();
        repeat = in.readInt();
        hour = in.readInt();
        min = in.readInt();
        parts = in.readInt();
        weight = in.readInt();
        excuted = in.readInt();
        endHour = in.readInt();
        endMin = in.readInt();

    }

    /**
     * Leaves plan null, weight and excuted at 0 and the end time at -1.
     */
    public PlanItemBean(int repeat, int hour, int min, int parts) {
        this.repeat = repeat;
        this.hour = hour;
        this.min = min;
        this.parts = parts;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plan);
        dest.writeInt(repeat);
        dest.writeInt(hour);
        dest.writeInt(min);
        dest.writeInt(parts);
        dest.writeInt(weight);
        dest.writeInt(excuted);
        dest.writeInt(endHour);
        dest.writeInt(endMin);
    }

    /**
     * Matches on start hour and minute only; repeat, parts, end time and the other fields are
     * ignored, and null never matches.
     */
    public boolean equalTime(PlanItemBean obj) {
        if (obj == null) {
            return false;
        }
        return this.hour == obj.hour && this.min == obj.min;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getExcuted() {
        return excuted;
    }

    /**
     * Appends repeat, hour, min, parts and excuted through toPaddedHex in that fixed order; end
     * time, weight and plan are left out, and moving any step changes the resulting string.
     */
    public String getFeedPlanStr() {
        StringBuilder builder = new StringBuilder();
        builder.append(DateTimeUtils.toPaddedHex(repeat));
        builder.append(DateTimeUtils.toPaddedHex(hour));
        builder.append(DateTimeUtils.toPaddedHex(min));
        builder.append(DateTimeUtils.toPaddedHex(parts));
        builder.append(DateTimeUtils.toPaddedHex(excuted));
        return builder.toString();
    }

    /**
     * Pads end hour and end minute and joins them with a colon; an end time never set passes -1
     * into both.
     */
    public String getFormatEndTime() {
        return DateTimeUtils.padTwoDigits(endHour) + ":" + DateTimeUtils.padTwoDigits(endMin);
    }

    public String getFormatParts() {
        // Needs the application object from LumiConfigWrapper to load the string resource, and
        // passes parts as a string into its format placeholder.
        return String.format(LumiConfigWrapper.getApp().getString(R.string.device_control_feed_2_1), parts + "");
    }

    public String getFormatTime() {
        return DateTimeUtils.padTwoDigits(hour) + ":" + DateTimeUtils.padTwoDigits(min);
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getParts() {
        return parts;
    }

    public String getPlan() {
        return plan;
    }

    public int getRepeat() {
        return repeat;
    }

    /**
     * Same scheme as getFeedPlanStr, but endHour and endMin take the place of parts, giving the
     * order repeat, hour, min, endHour, endMin, excuted.
     */
    public String getWaterPlanStr() {
        StringBuilder builder = new StringBuilder();
        builder.append(DateTimeUtils.toPaddedHex(repeat));
        builder.append(DateTimeUtils.toPaddedHex(hour));
        builder.append(DateTimeUtils.toPaddedHex(min));
        builder.append(DateTimeUtils.toPaddedHex(endHour));
        builder.append(DateTimeUtils.toPaddedHex(endMin));
        builder.append(DateTimeUtils.toPaddedHex(excuted));
        return builder.toString();
    }

    public int getWeight() {
        return weight;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public void setExcuted(int excuted) {
        this.excuted = excuted;
    }

    public void setHour(int i) {
        this.hour = i;
    }

    public void setMin(int i) {
        this.min = i;
    }

    public void setParts(int i) {
        this.parts = i;
    }

    public void setPlan(String str) {
        this.plan = str;
    }

    public void setRepeat(int i) {
        this.repeat = i;
    }

    public void setWeight(int i) {
        this.weight = i;
    }
}
