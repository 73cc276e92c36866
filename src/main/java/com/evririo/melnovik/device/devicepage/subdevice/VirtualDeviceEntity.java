/*
 * Device entity that reports itself online whatever state BaseDeviceEntity holds, and otherwise
 * parcels exactly like its parent with no extra fields.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.melnovik.application.base.BaseDeviceEntity;

public class VirtualDeviceEntity extends BaseDeviceEntity {
    public static final String PROP_ALARMING = "alarm_status";

    public VirtualDeviceEntity(Parcel source) {
        super(source);
    }

    public VirtualDeviceEntity() {
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Needed so that unparcelling builds a VirtualDeviceEntity rather than a BaseDeviceEntity,
     * which keeps isOnline true after the entity passes through extras such as launch's
     * "device_info".
     */
    public static final Parcelable.Creator<VirtualDeviceEntity> CREATOR =
            new Parcelable.Creator<VirtualDeviceEntity>() {

                @Override
                public VirtualDeviceEntity createFromParcel(Parcel source) {
                    return new VirtualDeviceEntity(source);
                }

                @Override
                public VirtualDeviceEntity[] newArray(int size) {
                    return new VirtualDeviceEntity[size];
                }
            };
}
