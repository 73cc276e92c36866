/*
 * Holds one countdown task for a device or socket and lets it pass between Android components as a
 * Parcelable. The Parcel constructor reads fields in the exact order writeToParcel writes them, so
 * the two must change together. getTaskDesc turns state, actionTo and remainingTime into a
 * localized status line.
 */
package com.drabevan.rm.ui.prefabs.countdown.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;

@Keep
public class CountDownEntity implements Parcelable {

    private String extraKeyName;
    private String extraKey;
    private String extraValue;
    private int countdownTime;
    private int remainingTime;
    /**
     * getTaskDesc maps 0 and 4 to the not-set text and 2 to the suspended text. Any other value
     * shows the remaining time.
     */
    private int state;
    /**
     * Defaults to "0", and only "1" selects the open wording in getTaskDesc. It is not part of the
     * Parcel, so a copy read back holds "0" again.
     */
    private String actionTo = "0";
    private String actions;
    private ExecuteRes executeRes;
    /**
     * 设备或插座的did
     */
    private String subjectId;
    /**
     * 设备或插座的model
     */
    private String subjectModel;

    public CountDownEntity() {
    }

    public CountDownEntity(Parcel in) {
        extraKeyName = in.readString();
        extraKey = in.readString();
        extraValue = in.readString();
        countdownTime = in.readInt();
        remainingTime = in.readInt();
        state = in.readInt();
        actions = in.readString();
        // ExecuteRes's own class loader is passed so the nested Parcelable class can be found. A
        // null written by writeParcelable reads back as null.
        executeRes = in.readParcelable(ExecuteRes.class.getClassLoader());
        subjectId = in.readString();
        subjectModel = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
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

    public int getCountdownTime() {
        return countdownTime;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getExtraKeyName() {
        return extraKeyName;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getState() {
        return state;
    }

    public String getTaskDesc(Context context) {
        if (state == 0 || state == 4) {
            return context.getString(R.string.common_no_set);
        }
        if (state == 2) {
            return context.getString(R.string.common_suspended);
        }
        // Any actionTo other than exactly "1", including null, gives the close wording.
        boolean executeState = TextUtils.equals("1", actionTo);
        // Rounds remainingTime up to whole minutes of 60000 ms. For example, 90500 gives 1 with
        // remainder 30500, so it becomes 2 minutes and 120000 is passed on. Exactly 120000 stays
        // at 2 minutes, and zero gives 0.
        int minutes = remainingTime / 60000;
        if (remainingTime % 60000 > 0) {
            minutes += 1;
        }
        // The rounded minutes are converted back to milliseconds before formatting, so a partial
        // minute shows as a full one.
        String remainingTextTime = RMUIFormatUtils.time2HHmm(context, minutes * 60000);
        // The chosen string resource must hold one format placeholder for the time text.
        String text = String.format(context.getString(executeState ? R.string.device_countdown_open_desc_1 : R.string.device_countdown_close_desc_1), remainingTextTime);
        return text;
    }

    public void setActionTo(String actionTo) {
        this.actionTo = actionTo;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public void setExtraKeyName(String extraKeyName) {
        this.extraKeyName = extraKeyName;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position.
        dest.writeString(extraKeyName);
        dest.writeString(extraKey);
        dest.writeString(extraValue);
        dest.writeInt(countdownTime);
        dest.writeInt(remainingTime);
        dest.writeInt(state);
        dest.writeString(actions);
        dest.writeParcelable(executeRes, flags);
        dest.writeString(subjectId);
        dest.writeString(subjectModel);
    }

    /**
     * Result of a task run, a code and a message, parcelled as an int and then a string in that
     * order.
     */
    public static class ExecuteRes implements Parcelable {

        private int resCode;
        private String resMsg;

        public ExecuteRes() {
        }

        public ExecuteRes(Parcel in) {
            resCode = in.readInt();
            resMsg = in.readString();
        }

        public static final Creator<ExecuteRes> CREATOR = new Creator<ExecuteRes>() {
            @Override
            public ExecuteRes createFromParcel(Parcel in) {
                return new ExecuteRes(in);
            }

            @Override
            public ExecuteRes[] newArray(int size) {
                return new ExecuteRes[size];
            }
        };

        public int getResCode() {
            return resCode;
        }

        public String getResMsg() {
            return resMsg;
        }

        public void setResCode(int resCode) {
            this.resCode = resCode;
        }

        public void setResMsg(String resMsg) {
            this.resMsg = resMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resCode);
            dest.writeString(resMsg);
        }
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }
}
