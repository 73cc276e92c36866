/*
 * A serviceId and attr pair that can be passed between Android components as a Parcelable.
 * writeToParcel writes both strings and the Parcel constructor reads them back through CREATOR in
 * the same order.
 */
package com.evririo.melnovik.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 板块（服务）的一个属性
 */
public class BlockDetailAttrsEntity implements Parcelable {
    private String serviceId;
    private String attr;

    public BlockDetailAttrsEntity() {
    }

    /**
     * Reads must follow the order writeToParcel writes, serviceId then attr; swapping one side
     * swaps the two values. A null written by writeString reads back as null.
     */
    protected BlockDetailAttrsEntity(Parcel in) {
        serviceId = in.readString();
        attr = in.readString();
    }

    public static final Creator<BlockDetailAttrsEntity> CREATOR = new Creator<BlockDetailAttrsEntity>() {
        @Override
        public BlockDetailAttrsEntity createFromParcel(Parcel in) {
            return new BlockDetailAttrsEntity(in);
        }

        @Override
        public BlockDetailAttrsEntity[] newArray(int size) {
            // Lets Android build typed arrays of this class, for example when a list or array of
            // attributes is read from a Parcel.
            return new BlockDetailAttrsEntity[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    @Override
    public int describeContents() {
        // 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(attr);
    }
}
