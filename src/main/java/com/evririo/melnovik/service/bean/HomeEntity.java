/*
 * Carries one home and its rooms between Android components as a Parcelable. The Parcel
 * constructor reads in the same sequence writeToParcel writes, and each room goes through
 * RoomsEntity.CREATOR. Two settings are nullable Integer rather than int, so a value can be
 * absent, not just zero. The getters and setters store and return fields with no checks.
 */
package com.evririo.melnovik.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭：名称、时区、背景、权限与共享信息，及其房间列表
 */
public class HomeEntity implements Parcelable {
    private String homeId;
    private String homeName;
    /**
     * Stored on its own and not derived from rooms: setRooms leaves it unchanged, so the two can
     * differ, e.g. roomCount 3 with an empty rooms list.
     */
    private int roomCount;
    /**
     * Carried through writeLong and readLong, so the full 64-bit value survives.
     */
    private long createTime;
    private String timeZone;
    private String timeZoneCity;
    private String background;
    private int permission;
    private int shareCount;
    private String shareId;
    private boolean owner;
    private String locationId;
    /**
     * null means the value is absent; writeValue and readValue keep that null distinct from 0,
     * which readInt could not.
     */
    private Integer summerTimeZoneAutoSwitch;
    private Integer projectTransfer;
    private int lastUsed;
    private String option;
    private List<RoomsEntity> rooms = new ArrayList<>();

    public HomeEntity() {
    }

    /**
     * Reads in the exact order of writeToParcel; adding or moving a field on only one side
     * misaligns every value that follows it.
     */
    protected HomeEntity(Parcel in) {
        homeId = in.readString();
        homeName = in.readString();
        roomCount = in.readInt();
        createTime = in.readLong();
        timeZone = in.readString();
        timeZoneCity = in.readString();
        background = in.readString();
        permission = in.readInt();
        shareCount = in.readInt();
        shareId = in.readString();
        owner = in.readByte() != 0;
        locationId = in.readString();
        // readValue takes a class loader to resolve the stored type; for an Integer written by
        // writeValue it returns the boxed value, or null when null was written.
        summerTimeZoneAutoSwitch = (Integer) in.readValue(Integer.class.getClassLoader());
        projectTransfer = (Integer) in.readValue(Integer.class.getClassLoader());
        lastUsed = in.readInt();
        option = in.readString();
        // A null rooms list written as -1 comes back null, while an empty list comes back as a new
        // empty ArrayList; the field's default empty list applies only to the no-arg constructor.
        rooms = in.createTypedArrayList(RoomsEntity.CREATOR);
    }

    /**
     * Looked up by the framework under the name CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<HomeEntity> CREATOR = new Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel in) {
            return new HomeEntity(in);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneCity() {
        return timeZoneCity;
    }

    public void setTimeZoneCity(String timeZoneCity) {
        this.timeZoneCity = timeZoneCity;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public Integer getSummerTimeZoneAutoSwitch() {
        return summerTimeZoneAutoSwitch;
    }

    public void setSummerTimeZoneAutoSwitch(Integer summerTimeZoneAutoSwitch) {
        this.summerTimeZoneAutoSwitch = summerTimeZoneAutoSwitch;
    }

    public Integer getProjectTransfer() {
        return projectTransfer;
    }

    public void setProjectTransfer(Integer projectTransfer) {
        this.projectTransfer = projectTransfer;
    }

    public int getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(int lastUsed) {
        this.lastUsed = lastUsed;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public List<RoomsEntity> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsEntity> rooms) {
        this.rooms = rooms;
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
        dest.writeString(homeId);
        dest.writeString(homeName);
        dest.writeInt(roomCount);
        dest.writeLong(createTime);
        dest.writeString(timeZone);
        dest.writeString(timeZoneCity);
        dest.writeString(background);
        dest.writeInt(permission);
        dest.writeInt(shareCount);
        dest.writeString(shareId);
        // owner becomes 1 or 0 and reads back as true for any non-zero byte.
        dest.writeByte((byte) (owner ? 1 : 0));
        dest.writeString(locationId);
        // writeValue prefixes a type tag, so these two take more space than writeInt but can carry
        // null.
        dest.writeValue(summerTimeZoneAutoSwitch);
        dest.writeValue(projectTransfer);
        dest.writeInt(lastUsed);
        dest.writeString(option);
        dest.writeTypedList(rooms);
    }
}
