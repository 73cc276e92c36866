/*
 * Holds one event of a multi-event clip and carries it across a Parcel as four strings.
 * writeToParcel and CREATOR must keep the same order (device name, position name, definition name,
 * colour), because the parcel holds no field names.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One event of a clip that several events reported (the older list form): the device that
 * triggered it, where it stands, the definition's name and its colour.
 */
public class EventInfo implements Parcelable {
    private String triggerDeviceName;
    private String triggerDevicePositionName;
    private String triggerDefinitionName;
    private String colorId;

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel wrote them; a null written there reads
            // back as null.
            EventInfo info = new EventInfo();
            info.triggerDeviceName = in.readString();
            info.triggerDevicePositionName = in.readString();
            info.triggerDefinitionName = in.readString();
            info.colorId = in.readString();
            return info;
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    public String getTriggerDeviceName() { return triggerDeviceName; }
    public void setTriggerDeviceName(String triggerDeviceName) { this.triggerDeviceName = triggerDeviceName; }
    public String getTriggerDevicePositionName() { return triggerDevicePositionName; }
    public void setTriggerDevicePositionName(String triggerDevicePositionName) { this.triggerDevicePositionName = triggerDevicePositionName; }
    public String getTriggerDefinitionName() { return triggerDefinitionName; }
    public void setTriggerDefinitionName(String triggerDefinitionName) { this.triggerDefinitionName = triggerDefinitionName; }
    public String getColorId() { return colorId; }
    public void setColorId(String colorId) { this.colorId = colorId; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must go at the same place here and in createFromParcel, or every later
        // string is read into the wrong field.
        dest.writeString(triggerDeviceName);
        dest.writeString(triggerDevicePositionName);
        dest.writeString(triggerDefinitionName);
        dest.writeString(colorId);
    }
}
