/*
 * Passes a single title string through a Parcel so it can travel between Android components.
 * writeToParcel writes only the title, and the Parcel constructor reads it back in the same
 * position. Any new field must be written and read in the same order in both places.
 */
package com.evririo.melnovik.common.ui.lifehelper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a life-helper list page is opened with: its title.
 */
public class LifeHelperViewBean implements Parcelable {
    private String title;

    public LifeHelperViewBean() {
    }

    protected LifeHelperViewBean(Parcel in) {
        title = in.readString();
    }

    public static final Creator<LifeHelperViewBean> CREATOR = new Creator<LifeHelperViewBean>() {
        @Override
        public LifeHelperViewBean createFromParcel(Parcel in) {
            return new LifeHelperViewBean(in);
        }

        @Override
        public LifeHelperViewBean[] newArray(int size) {
            return new LifeHelperViewBean[size];
        }
    };

    public String getTitle() {
        return title;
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
        dest.writeString(title);
    }
}
