/*
 * Parcelable holder for one UI type: a widget id, a version, a name and the list of
 * DeviceWidgetEntity widgets that make it up. fastjson maps the JSON key "widgetIds" onto the
 * widget list through the annotated accessors, and the Parcel constructor reads the four fields in
 * the order writeToParcel writes them.
 */
package com.evririo.melnovik.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.device.DeviceWidgetEntity;

import java.util.ArrayList;

public class DeviceUITypeEntity implements Parcelable {

    /**
     * The strings default to null here, while the widget list starts empty.
     */
    private String widgetId;
    private String version;
    private String name;
    private ArrayList<DeviceWidgetEntity> deviceWidgetEntities = new ArrayList<>();

    public DeviceUITypeEntity() {
    }

    /**
     * The order must mirror writeToParcel: widgetId, version and name, then the typed list rebuilt
     * with DeviceWidgetEntity.CREATOR.
     */
    public DeviceUITypeEntity(Parcel in) {
        widgetId = in.readString();
        version = in.readString();
        name = in.readString();
        deviceWidgetEntities = in.createTypedArrayList(DeviceWidgetEntity.CREATOR);
    }

    public static final Creator<DeviceUITypeEntity> CREATOR = new Creator<DeviceUITypeEntity>() {
        @Override
        public DeviceUITypeEntity createFromParcel(Parcel in) {
            return new DeviceUITypeEntity(in);
        }

        @Override
        public DeviceUITypeEntity[] newArray(int size) {
            return new DeviceUITypeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * JSON uses "widgetIds" for this list, so the property name deviceWidgetEntities never appears
     * in JSON.
     */
    @JSONField(name = "widgetIds")
    public ArrayList<DeviceWidgetEntity> getDeviceWidgetEntities() {
        return deviceWidgetEntities;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getWidgetId() {
        return widgetId;
    }

    @JSONField(name = "widgetIds")
    public void setDeviceWidgetEntities(ArrayList<DeviceWidgetEntity> deviceWidgetEntities) {
        this.deviceWidgetEntities = deviceWidgetEntities;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(widgetId);
        dest.writeString(version);
        dest.writeString(name);
        dest.writeTypedList(deviceWidgetEntities);
    }
}
