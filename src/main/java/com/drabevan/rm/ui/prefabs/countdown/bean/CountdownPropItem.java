/*
 * Pairs a display title with a property name and makes the pair Parcelable.
 */
package com.drabevan.rm.ui.prefabs.countdown.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CountdownPropItem implements Parcelable {

    private String title;
    private String prop;

    public CountdownPropItem() {
    }

    /**
     * Reads title before prop, matching writeToParcel; swapping either side would exchange the two
     * values on the receiving end.
     */
    public CountdownPropItem(Parcel in) {
        title = in.readString();
        prop = in.readString();
    }

    /**
     * Android finds this static CREATOR field to rebuild instances, calling the Parcel
     * constructor.
     */
    public static final Creator<CountdownPropItem> CREATOR = new Creator<CountdownPropItem>() {
        @Override
        public CountdownPropItem createFromParcel(Parcel in) {
            return new CountdownPropItem(in);
        }

        @Override
        public CountdownPropItem[] newArray(int size) {
            return new CountdownPropItem[size];
        }
    };

    public String getProp() {
        return prop;
    }

    public String getTitle() {
        return title;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values may be null, since writeString stores null and readString returns it.
        dest.writeString(title);
        dest.writeString(prop);
    }
}
