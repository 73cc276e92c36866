/*
 * Describes a device function for UI building: its attribute keys, name, style, version code, ui
 * element string and a list of DeviceWidgetEntity widgets. It can be read from JSON and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order, and the widgets list relies on DeviceWidgetEntity.CREATOR to
 * rebuild each element.
 */
package com.evririo.melnovik.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.device.DeviceWidgetEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceFunctionEntity implements Parcelable {

    /**
     * The no-arg constructor leaves these as empty strings and lists rather than null.
     */
    private List<String> attrs = new ArrayList<>();
    private String name = "";
    private String style = "";
    private String versionCode = "";
    private List<DeviceWidgetEntity> widgets = new ArrayList<>();
    private String uiElement = "";

    public DeviceFunctionEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: attrs, name, style,
     * versionCode, widgets, uiElement. A mismatch would shift every later value.
     */
    public DeviceFunctionEntity(Parcel in) {
        attrs = in.createStringArrayList();
        name = in.readString();
        style = in.readString();
        versionCode = in.readString();
        widgets = in.createTypedArrayList(DeviceWidgetEntity.CREATOR);
        uiElement = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public List<String> getAttrs() {
        return attrs;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getUiElement() {
        return uiElement;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Pins the JSON key to "widgets" on both the getter and the setter.
     */
    @JSONField(name = "widgets")
    public List<DeviceWidgetEntity> getWidgets() {
        return widgets;
    }

    public void setAttrs(List<String> attrs) {
        this.attrs = attrs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUiElement(String uiElement) {
        this.uiElement = uiElement;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @JSONField(name = "widgets")
    public void setWidgets(List<DeviceWidgetEntity> widgets) {
        this.widgets = widgets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(attrs);
        dest.writeString(name);
        dest.writeString(style);
        dest.writeString(versionCode);
        dest.writeTypedList(widgets);
        dest.writeString(uiElement);
    }

    /**
     * Required by Parcelable; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DeviceFunctionEntity> CREATOR = new Creator<DeviceFunctionEntity>() {
        @Override
        public DeviceFunctionEntity createFromParcel(Parcel in) {
            return new DeviceFunctionEntity(in);
        }

        @Override
        public DeviceFunctionEntity[] newArray(int size) {
            return new DeviceFunctionEntity[size];
        }
    };
}
