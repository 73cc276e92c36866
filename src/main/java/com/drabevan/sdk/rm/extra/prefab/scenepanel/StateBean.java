/*
 * Carries one selectable state entry, with its subject, attribute, name, options and trigger
 * parameters, and is passed between components as a Parcelable. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class StateBean implements Parcelable{
    private String subjectId;
    private String attr;
    private String name;
    private String options;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean isSelected;
    private String iftttParamType;
    private String iftttParamValue;
    private String index;
    private String resourceId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIftttParamType() {
        return iftttParamType;
    }

    public void setIftttParamType(String iftttParamType) {
        this.iftttParamType = iftttParamType;
    }

    public String getIftttParamValue() {
        return iftttParamValue;
    }

    public void setIftttParamValue(String iftttParamValue) {
        this.iftttParamValue = iftttParamValue;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Leaves every field null and isSelected false.
     */
    public StateBean() {}

    /**
     * Reads eight values in the writer's order, and rebuilds the boolean as true for any non-zero
     * byte. Changing the order on one side only shifts every later field.
     */
    public StateBean(Parcel in) {
        subjectId = in.readString();
        attr = in.readString();
        name = in.readString();
        options = in.readString();
        isSelected = in.readByte() != 0;
        iftttParamType = in.readString();
        iftttParamValue = in.readString();
        index = in.readString();
    }

    /**
     * Returns 0, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Writes subjectId through index in sequence; the Parcel constructor must mirror this sequence
     * exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectId);
        dest.writeString(attr);
        dest.writeString(name);
        dest.writeString(options);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(iftttParamType);
        dest.writeString(iftttParamValue);
        dest.writeString(index);
    }

    /**
     * Creates instances from a parcel through the Parcel constructor and sizes typed arrays for
     * the framework.
     */
    public static final Creator<StateBean> CREATOR = new Creator<StateBean>() {
        @Override
        public StateBean createFromParcel(Parcel in) {
            return new StateBean(in);
        }

        @Override
        public StateBean[] newArray(int size) {
            return new StateBean[size];
        }
    };
}
