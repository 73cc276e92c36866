/*
 * Carries a door lock album's device, album types and three display flags between components as a
 * Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: did, model, the types as a list, then the three flags as one byte each. Otherwise
 * each value lands in the wrong field.
 */
package com.drabevan.api.camera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the door lock's album page is opened with ("lock_album_entity"): the device and the album
 * types to show (1001, 1002, 1003).
 */
public class LockAlbumEntity implements Parcelable {
    private String did = "";
    private String model = "";
    private Set<Integer> type = new HashSet<>();
    private boolean isShared = false;
    private boolean isLockOrientation = false;
    private boolean showLandscape = false;

    public LockAlbumEntity() {
    }

    public LockAlbumEntity(String did, String model, Set<Integer> type) {
        this.did = did;
        this.model = model;
        // The set is kept as passed, not copied, so later changes to it show here. A null set
        // makes writeToParcel throw when it builds the ArrayList.
        this.type = type;
    }

    protected LockAlbumEntity(Parcel in) {
        did = in.readString();
        model = in.readString();
        // A Set cannot go into a Parcel directly, so it travels as a list and is rebuilt here. The
        // element order is not kept.
        List<Integer> types = new ArrayList<>();
        in.readList(types, Integer.class.getClassLoader());
        type = new HashSet<>(types);
        isShared = in.readByte() != 0;
        isLockOrientation = in.readByte() != 0;
        showLandscape = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(model);
        dest.writeList(new ArrayList<>(type));
        dest.writeByte((byte) (isShared ? 1 : 0));
        dest.writeByte((byte) (isLockOrientation ? 1 : 0));
        dest.writeByte((byte) (showLandscape ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LockAlbumEntity> CREATOR = new Creator<LockAlbumEntity>() {
        @Override
        public LockAlbumEntity createFromParcel(Parcel in) {
            return new LockAlbumEntity(in);
        }

        @Override
        public LockAlbumEntity[] newArray(int size) {
            return new LockAlbumEntity[size];
        }
    };

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns the held set itself, so changes made by a caller change this entity.
     */
    public Set<Integer> getType() {
        return type;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isLockOrientation() {
        return isLockOrientation;
    }

    public boolean getShowLandscape() {
        return showLandscape;
    }
}
