package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or clip saved on the phone (screenshots, recordings, downloaded clips): its file path,
 * its time (the file's last change), its type and, once the list has probed it, its duration.
 * edit marks it chosen in the list's edit mode.
 */
public class LocalGalleryData implements Parcelable {
    private String path;
    private long time;
    private int type;
    private boolean edit;
    private Integer duration;

    public static final Creator<LocalGalleryData> CREATOR = new Creator<LocalGalleryData>() {
        @Override
        public LocalGalleryData createFromParcel(Parcel in) {
            LocalGalleryData data = new LocalGalleryData();
            data.path = in.readString();
            data.time = in.readLong();
            data.type = in.readInt();
            data.edit = in.readInt() == 1;
            data.duration = (Integer) in.readValue(Integer.class.getClassLoader());
            return data;
        }

        @Override
        public LocalGalleryData[] newArray(int size) {
            return new LocalGalleryData[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(type);
        dest.writeInt(edit ? 1 : 0);
        dest.writeValue(duration);
    }
}
