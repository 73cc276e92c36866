/*
 * Carries one room as a Parcelable; HomeEntity's rooms list rebuilds each room through this
 * CREATOR. The getters and setters store and return fields with no checks.
 */
package com.evririo.melnovik.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 家庭中的一个房间
 */
public class RoomsEntity implements Parcelable {
    private String roomId;
    private String roomName;
    private String roomDesc;
    /**
     * Accessed as isDefault() and setDefault(boolean); nothing here keeps the flag unique, so
     * several rooms may all be marked default.
     */
    private boolean isDefault;
    private long createTime;
    private String background;
    private String regionTagId;
    private String roomIcon;

    public RoomsEntity() {
    }

    /**
     * Reads must match writeToParcel: three strings, a byte, a long, then three strings; any
     * change has to be made on both sides in the same place.
     */
    protected RoomsEntity(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        roomDesc = in.readString();
        // The byte 1 or 0 written for isDefault reads back as true for any non-zero value.
        isDefault = in.readByte() != 0;
        createTime = in.readLong();
        background = in.readString();
        regionTagId = in.readString();
        roomIcon = in.readString();
    }

    /**
     * Found by name when unparcelling single rooms and typed lists of them.
     */
    public static final Creator<RoomsEntity> CREATOR = new Creator<RoomsEntity>() {
        @Override
        public RoomsEntity createFromParcel(Parcel in) {
            return new RoomsEntity(in);
        }

        @Override
        public RoomsEntity[] newArray(int size) {
            return new RoomsEntity[size];
        }
    };

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
    public String getRegionTagId() {
        return regionTagId;
    }

    public void setRegionTagId(String regionTagId) {
        this.regionTagId = regionTagId;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    /**
     * 0, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(roomName);
        dest.writeString(roomDesc);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        // writeLong keeps the whole 64-bit createTime.
        dest.writeLong(createTime);
        dest.writeString(background);
        dest.writeString(regionTagId);
        dest.writeString(roomIcon);
    }
}
