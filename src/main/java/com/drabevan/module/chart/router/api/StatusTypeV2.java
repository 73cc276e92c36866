/*
 * Holds one status's colour and label, where the label is either a literal string or a string
 * resource id resolved on demand against the application context, plus an optional event key.
 * Instances cross process and screen boundaries through Parcel, which writes and reads the four
 * fields in one fixed order.
 */
package com.drabevan.module.chart.router.api;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.drabevan.arms.lifecycle.delegate.AppManager;

@Keep
public class StatusTypeV2 implements Parcelable {
    private String eventKey;

    // 颜色
    private int color;

    //文字资源
    private int textRid;

    //根据Rid获取不到的头，可以自定义text文本
    private String text;

    public StatusTypeV2(String eventKey, int color, int textResourceId) {
        this.eventKey = eventKey;
        this.color = color;
        this.textRid = textResourceId;
    }

    public StatusTypeV2(String eventKey, int color, String text) {
        this.eventKey = eventKey;
        this.color = color;
        this.text = text;
    }

    /**
     * Constructors without an event key leave it null; it is still written to and read back from a
     * Parcel as null.
     */
    public StatusTypeV2(int color, int textRId) {
        this.color = color;
        this.textRid = textRId;
    }

    public StatusTypeV2(int color, String text) {
        this.color = color;
        this.text = text;
    }

    public StatusTypeV2(Parcel in) {
        eventKey = in.readString();
        color = in.readInt();
        textRid = in.readInt();
        text = in.readString();
    }

    public int getColor() {
        return color;
    }

    /**
     * A non-empty literal text takes precedence; otherwise a positive resource id is looked up,
     * and an id of 0 or below, or one the resources can't find, yields an empty string rather than
     * null.
     */
    public String getText() {
        if (TextUtils.isEmpty(text)){
           if(textRid > 0){
               try {
                   return AppManager.getInstance().getApp().getString(textRid);
               } catch (Resources.NotFoundException e) {
                   return "";
               }
           }else{
               return "";
           }
        }else{
            return text;
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getEventKey() {
        return this.eventKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly: eventKey, color, textRid, text;
     * swapping any two would shift every later value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventKey);
        dest.writeInt(color);
        dest.writeInt(textRid);
        dest.writeString(text);

    }

    public static final Creator<StatusTypeV2> CREATOR = new Creator<StatusTypeV2>() {
        @Override
        public StatusTypeV2 createFromParcel(Parcel in) {
            return new StatusTypeV2(in);
        }

        @Override
        public StatusTypeV2[] newArray(int size) {
            return new StatusTypeV2[size];
        }
    };
}
