/*
 * Carries a door lock camera page's device fields and its sound, talk and display flags as a
 * Parcelable. The Parcel constructor reads the thirteen fields in exactly the order writeToParcel
 * writes them: three strings, then ten booleans as one byte each. cloneEntity relies on that same
 * pair for copying. A field added to one side but not the other therefore breaks both passing the
 * entity and cloning it.
 */
package com.drabevan.api.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the door lock's camera page is opened with ("lock_camera_entity"). The defaults are the
 * page's own: muted, not talking, following the system orientation, full screen allowed.
 */
public class LockCameraEntity implements Parcelable {
    private String did = "";
    private String model = "";
    private String deviceName = "";
    private boolean isShared = false;
    private boolean isLockOrientation = false;
    private boolean showLandscape = false;
    private boolean enableUserFlow = false;
    private boolean defaultMuted = true;
    private boolean defaultTalk = false;
    private boolean enableSystemOrientation = true;
    private boolean enableFullscreen = true;
    private boolean enableAlphaStyle = false;
    private boolean isFromLockCameraFragment = false;

    public LockCameraEntity() {
    }

    /**
     * The remaining eight flags keep their defaults. enableUserFlow, defaultMuted and defaultTalk
     * have no setter, so they differ from the defaults only when the entity comes from a Parcel.
     */
    public LockCameraEntity(String did, String model, String deviceName, boolean isShared, boolean isLockOrientation) {
        this.did = did;
        this.model = model;
        this.deviceName = deviceName;
        this.isShared = isShared;
        this.isLockOrientation = isLockOrientation;
    }

    protected LockCameraEntity(Parcel in) {
        did = in.readString();
        model = in.readString();
        deviceName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 0 or 1.
        isShared = in.readByte() != 0;
        isLockOrientation = in.readByte() != 0;
        showLandscape = in.readByte() != 0;
        enableUserFlow = in.readByte() != 0;
        defaultMuted = in.readByte() != 0;
        defaultTalk = in.readByte() != 0;
        enableSystemOrientation = in.readByte() != 0;
        enableFullscreen = in.readByte() != 0;
        enableAlphaStyle = in.readByte() != 0;
        isFromLockCameraFragment = in.readByte() != 0;
    }

    /**
     * A copy to change before handing on, so this one stays as it was.
     */
    public LockCameraEntity cloneEntity() {
        // Parcel.obtain takes a pooled parcel. The finally block recycles it even when writing or
        // reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start, so the constructor reads from the first byte written instead
            // of from the end, where nothing is left.
            parcel.setDataPosition(0);
            // Every field is a String or a boolean, so the copy shares nothing mutable with this
            // entity. Setters called on it leave the original unchanged.
            return new LockCameraEntity(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(model);
        dest.writeString(deviceName);
        dest.writeByte((byte) (isShared ? 1 : 0));
        dest.writeByte((byte) (isLockOrientation ? 1 : 0));
        dest.writeByte((byte) (showLandscape ? 1 : 0));
        dest.writeByte((byte) (enableUserFlow ? 1 : 0));
        dest.writeByte((byte) (defaultMuted ? 1 : 0));
        dest.writeByte((byte) (defaultTalk ? 1 : 0));
        dest.writeByte((byte) (enableSystemOrientation ? 1 : 0));
        dest.writeByte((byte) (enableFullscreen ? 1 : 0));
        dest.writeByte((byte) (enableAlphaStyle ? 1 : 0));
        dest.writeByte((byte) (isFromLockCameraFragment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LockCameraEntity> CREATOR = new Creator<LockCameraEntity>() {
        @Override
        public LockCameraEntity createFromParcel(Parcel in) {
            return new LockCameraEntity(in);
        }

        @Override
        public LockCameraEntity[] newArray(int size) {
            return new LockCameraEntity[size];
        }
    };

    public String getDid() {
        return did;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isLockOrientation() {
        return isLockOrientation;
    }

    public void setLockOrientation(boolean lockOrientation) {
        isLockOrientation = lockOrientation;
    }

    public boolean getShowLandscape() {
        return showLandscape;
    }

    public void setShowLandscape(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }

    public boolean getEnableUserFlow() {
        return enableUserFlow;
    }

    public boolean getDefaultMuted() {
        return defaultMuted;
    }

    public boolean getDefaultTalk() {
        return defaultTalk;
    }

    public boolean getEnableSystemOrientation() {
        return enableSystemOrientation;
    }

    public void setEnableSystemOrientation(boolean enableSystemOrientation) {
        this.enableSystemOrientation = enableSystemOrientation;
    }

    public boolean getEnableFullscreen() {
        return enableFullscreen;
    }

    public void setEnableFullscreen(boolean enableFullscreen) {
        this.enableFullscreen = enableFullscreen;
    }

    public boolean getEnableAlphaStyle() {
        return enableAlphaStyle;
    }

    public void setEnableAlphaStyle(boolean enableAlphaStyle) {
        this.enableAlphaStyle = enableAlphaStyle;
    }

    public boolean isFromLockCameraFragment() {
        return isFromLockCameraFragment;
    }

    public void setFromLockCameraFragment(boolean fromLockCameraFragment) {
        isFromLockCameraFragment = fromLockCameraFragment;
    }
}
