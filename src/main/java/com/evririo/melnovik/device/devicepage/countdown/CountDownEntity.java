/*
 * Holds one countdown task for a device: its length, remaining time, state, target subject, an
 * optional extra key/value, and a nested result code and message. It travels between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor handling the same
 * fields in the same order. getTaskDesc turns state, remaining time and actionTo into a localized
 * summary through the application context.
 */
package com.evririo.melnovik.device.devicepage.countdown;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;

/**
 * @Description 创建一个倒记分闹钟的实体
 */
public class CountDownEntity implements Parcelable {

    /**
     * Required by Parcelable; it rebuilds entities through the Parcel constructor below.
     */
    public static final Creator<CountDownEntity> CREATOR = new Creator<CountDownEntity>() {
        @Override
        public CountDownEntity createFromParcel(Parcel in) {
            return new CountDownEntity(in);
        }

        @Override
        public CountDownEntity[] newArray(int size) {
            return new CountDownEntity[size];
        }
    };

    public String getActionTo() {
        return actionTo;
    }

    public void setActionTo(String actionTo) {
        this.actionTo = actionTo;
    }

    //拓展keyName
    private String extraKeyName;
    //拓展key
    private String extraKey;
    //拓展value
    private String extraValue;
    //倒计时时长（ms） 毫秒
    private int countdownTime;
    //剩余时间(交互使用)
    private int remainingTime;
    //0未开始、1进行中、2已暂停、3已完成  4：已取消
    private int state;
    //倒计时任务定时id
    private String subjectId;
    //主体型号
    private String subjectModel;
    //执行操作
    private String actions;
    //执行res
    private ExecuteRes executeRes;
    //倒计时打开或关闭
    private String actionTo = "0";

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }


    /**
     * Result of running the countdown; it is parcelled as its code then its message and read back
     * in that order.
     */
    public static class ExecuteRes implements Parcelable {
        private int resCode;
        private String resMsg;

        public static final Parcelable.Creator<ExecuteRes> CREATOR = new Parcelable.Creator<ExecuteRes>() {
            @Override
            public ExecuteRes createFromParcel(Parcel source) {
                return new ExecuteRes(source);
            }

            @Override
            public ExecuteRes[] newArray(int size) {
                return new ExecuteRes[size];
            }
        };

        public int getResCode() {
            return resCode;
        }

        public void setResCode(int resCode) {
            this.resCode = resCode;
        }

        public String getResMsg() {
            return resMsg;
        }

        public void setResMsg(String resMsg) {
            this.resMsg = resMsg;
        }

        public ExecuteRes() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.resCode);
            dest.writeString(this.resMsg);

        }

        public ExecuteRes(Parcel in) {
            this.resCode = in.readInt();
            this.resMsg = in.readString();
        }
    }

    public CountDownEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    public CountDownEntity(Parcel in) {
        this.extraKeyName = in.readString();
        this.extraKey = in.readString();
        this.extraValue = in.readString();
        this.countdownTime = in.readInt();
        this.remainingTime = in.readInt();
        this.state = in.readInt();
        this.actions = in.readString();
        // Passing ExecuteRes's class loader lets the nested Parcelable be found when unparcelling;
        // a null written there reads back as null.
        this.executeRes = in.readParcelable(ExecuteRes.class.getClassLoader());
        this.subjectId = in.readString();
        this.subjectModel = in.readString();
    }


    public String getExtraKeyName() {
        return extraKeyName;
    }

    public void setExtraKeyName(String extraKeyName) {
        this.extraKeyName = extraKeyName;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * 返回描述内容，已 设置
     */
    public String getTaskDesc() {
        // Case labels are matched by value, not by position, so state 2 still reaches its own case
        // even though it follows default; 0 and 4 give the not-set text, and every other state,
        // including 1 and 3, formats the remaining time.
        switch (this.state) {
            case 0:
            case 4:
                return LumiConfigWrapper.getApp().getString(R.string.common_no_set);
            default:
                boolean isOpen = TextUtils.equals("1", actionTo);
                int remainingTimeTemp = this.remainingTime;
                // Splits the remaining milliseconds into whole minutes and the leftover
                // milliseconds within the current minute.
                int remainingSecondTemp = remainingTimeTemp % (1000 * 60);
                int remainingMinuteTemp = remainingTimeTemp / (1000 * 60);
                // Any leftover rounds the minute count up: 90000 ms gives 1 minute plus 30000,
                // which becomes 2 minutes, while exactly 60000 ms stays 1 minute; a negative value
                // leaves a non-positive leftover and is truncated toward zero.
                remainingMinuteTemp = remainingSecondTemp > 0 ? (remainingMinuteTemp + 1) : remainingMinuteTemp;
                // Converted back to milliseconds so the duration formatter receives a whole-minute
                // value, such as 120000 for the case above.
                remainingTimeTemp = remainingMinuteTemp * 1000 * 60;
                String timeRemain = DateTimeUtils.formatDurationChinese(LumiConfigWrapper.getApp(), remainingTimeTemp);
                // actionTo equal to "1" selects the open wording; any other value, including the
                // default "0" or null, selects the close wording.
                return String.format(LumiConfigWrapper.getApp().getString(isOpen ? R.string.device_countdown_open_desc_1_faos : R.string.device_countdown_close_desc_1_faos), timeRemain);
            case 2:
                return LumiConfigWrapper.getApp().getString(R.string.common_suspended);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor; executeRes is written with the same flags
     * passed in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extraKeyName);
        dest.writeString(this.extraKey);
        dest.writeString(this.extraValue);
        dest.writeInt(this.countdownTime);
        dest.writeInt(this.remainingTime);
        dest.writeInt(this.state);
        dest.writeString(this.actions);
        dest.writeParcelable(this.executeRes, flags);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectModel);
    }
}
