/*
 * Carries one profile grid item's display and scene fields and can pass through an Android Parcel.
 * writeToParcel writes thirteen fields in a fixed order and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The data object is never written, so a copy
 * rebuilt from a parcel has data null.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfilesGridItemBean implements Parcelable {
    /**
     * These four strings start empty, but a parcel holding null restores them as null.
     */
    private String value = "";
    private String name = "";
    private String icon = "";
    /**
     * Integer.MIN_VALUE is the value when no color is set, and it survives a parcel round trip.
     */
    private int iconColor = Integer.MIN_VALUE;
    private String nextPage = "";
    private boolean isEditable = false;
    private boolean selected = false;
    private String iconURI = "";
    /**
     * Not parceled; it is lost when the bean crosses a Parcel.
     */
    private Object data;

    /**
     * These five start null, unlike the fields above.
     */
    private String subType;
    private String sceneMode;
    private String params;
    private String state;
    private String seqId;

    public ProfilesGridItemBean() {
    }

    /**
     * Reads must stay in the exact order and types of writeToParcel; moving or adding a field on
     * one side only shifts every later read onto the wrong data.
     */
    public ProfilesGridItemBean(Parcel in) {
        this.value = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.iconColor = in.readInt();
        this.nextPage = in.readString();
        // Booleans travel as one byte, 1 or 0; any nonzero byte reads back as true.
        this.isEditable = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.iconURI = in.readString();
        this.subType = in.readString();
        this.sceneMode = in.readString();
        this.params = in.readString();
        this.state = in.readString();
        this.seqId = in.readString();
    }

    public Object getData() {
        return data;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public String getIconURI() {
        return iconURI;
    }

    public String getName() {
        return name;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getParams() {
        return params;
    }

    public String getSceneMode() {
        return sceneMode;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getState() {
        return state;
    }

    public String getSubType() {
        return subType;
    }

    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setIconURI(String iconURI) {
        this.iconURI = iconURI;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = sceneMode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.iconColor);
        dest.writeString(this.nextPage);
        // Writes 1 for true and 0 for false, matching the readByte check in the constructor.
        dest.writeByte(this.isEditable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.iconURI);
        dest.writeString(this.subType);
        dest.writeString(this.sceneMode);
        dest.writeString(this.params);
        dest.writeString(this.state);
        dest.writeString(this.seqId);
    }

    /**
     * Android rebuilds beans and arrays of them through this static field, found by the name
     * CREATOR.
     */
    public static final Creator<ProfilesGridItemBean> CREATOR = new Creator<ProfilesGridItemBean>() {
        @Override
        public ProfilesGridItemBean createFromParcel(Parcel source) {
            return new ProfilesGridItemBean(source);
        }

        @Override
        public ProfilesGridItemBean[] newArray(int size) {
            return new ProfilesGridItemBean[size];
        }
    };
}
