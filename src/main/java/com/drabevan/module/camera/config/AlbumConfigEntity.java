/*
 * Holds album settings as a Parcelable: device id, model, a filter type set, an optional payload,
 * tab data, face and car id arrays, and display flags. Each constructor fills its own subset of
 * fields and leaves the rest at the field defaults. writeToParcel and the Parcel constructor must
 * handle fields in the same order, since that order is the whole wire format.
 */
package com.drabevan.module.camera.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.drabevan.module.camera.album.LocalGalleryData;
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity;
import com.drabevan.module.camera.melnovik.album.entity.TabEntity;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AlbumConfigEntity implements Parcelable {

    public static final int NORMAL_STYLE = 0;
    /**
     * 包含标签的筛选
     */
    public static final int FILTER_STYLE = 1;

    /**
     * 回放里标签的筛选
     */
    public static final int PLAYBACK_FILTER_STYLE = 2;

    @IntDef(value = {NORMAL_STYLE, FILTER_STYLE, PLAYBACK_FILTER_STYLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlbumStyle {
    }

    /**
     * Rebuilds entities through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<AlbumConfigEntity> CREATOR = new Creator<AlbumConfigEntity>() {

        @Override
        public AlbumConfigEntity createFromParcel(Parcel source) {
            return new AlbumConfigEntity(source);
        }

        @Override
        public AlbumConfigEntity[] newArray(int size) {
            return new AlbumConfigEntity[size];
        }
    };
    /**
     * 原始model名称
     */
    private String model;
    private long[] faceIdArray = null;
    private long[] carIdArray = null;
    /**
     * 默认给type设置一个 -1 类型
     */
    private HashSet<Integer> type = new HashSet<>();

    {
        // Instance initializers run before each constructor body, so every instance starts with
        // the set {-1}. Constructors taking a Set replace it with a copy, and the Parcel
        // constructor replaces it with the deserialized set.
        type.add(-1);
    }

    private String did;
    private Parcelable data;

    private ArrayList<TabEntity> tabList; // 标签切换tablayout对应的数据

    private boolean isShared = false;

    private boolean isShowLandscape = false;//是否支持横屏
    private boolean isLockOrientation = false;//是否锁定横竖屏方向
    private boolean isIndependent = false;//是否是.独立

    private int albumStyle = 0;
    private boolean isShowEdit = true; // 是否展示编辑按钮
    private String title = null;
    /** The AI video types the album falls back to when the cloud gives none (not parcelled). */
    private ArrayList<CloudAlgorithmVideoTypeEntity> cloudAlgorithmVideoTypeConfig = null;

    public ArrayList<CloudAlgorithmVideoTypeEntity> getCloudAlgorithmVideoTypeConfig() {
        return cloudAlgorithmVideoTypeConfig;
    }

    public void setCloudAlgorithmVideoTypeConfig(ArrayList<CloudAlgorithmVideoTypeEntity> cloudAlgorithmVideoTypeConfig) {
        this.cloudAlgorithmVideoTypeConfig = cloudAlgorithmVideoTypeConfig;
    }

    /**
     * Leaves type at {-1}, and leaves data, tabs and the id arrays null.
     */
    private AlbumConfigEntity(String did, String model, boolean isShared) {
        this.did = did;
        this.model = model;
        this.isShared = isShared;
        this.isLockOrientation = false;
    }

    public AlbumConfigEntity(String did, String model, Set<Integer> type, Parcelable data) {
        this.did = did;
        this.model = model;
        this.data = data;
        // Copies the given set, so later changes to the caller's set don't reach this entity.
        this.type = new HashSet<>(type);
    }

    public AlbumConfigEntity(String did, String model, ArrayList<TabEntity> tabList, Set<Integer> type, boolean isShared, boolean isLockOrientation) {
        this.did = did;
        this.model = model;
        this.tabList = tabList;
        this.type = new HashSet<>(type);
        this.isShared = isShared;
        this.isLockOrientation = isLockOrientation;
    }

    /**
     * Wraps a file as gallery data with its path, its last-modified time (0 when the file doesn't
     * exist, per File.lastModified) and the given type.
     */
    private LocalGalleryData generateLocalData(File file, int type) {
        LocalGalleryData data = new LocalGalleryData();
        data.setPath(file.getPath());
        data.setTime(file.lastModified());
        data.setType(type);
        return data;
    }

    public AlbumConfigEntity(String did, String model, String file, boolean isShared, boolean isLockOrientation) {
        this.did = did;
        this.model = model;
        this.isShared = isShared;
        this.isLockOrientation = isLockOrientation;

        // The media type comes from the path suffix, case-sensitively. "clip.mp4" gives type 1 and
        // "a.jpg" gives type 0, while "A.JPG" or any other suffix leaves data null. The type set
        // keeps its {-1} default.
        File album = new File(file);
        if (album.getAbsolutePath().endsWith(".jpg")) {
            data = generateLocalData(album, 0);
        } else if (album.getAbsolutePath().endsWith(".mp4")) {
            data = generateLocalData(album, 1);
        }
    }

    public AlbumConfigEntity(String did, String model, Set<Integer> type, Parcelable data, boolean isLockOrientation, boolean isShowLandscape) {
        this.did = did;
        this.model = model;
        this.type = new HashSet<>(type);
        this.data = data;
        this.isLockOrientation = isLockOrientation;
        this.isShowLandscape = isShowLandscape;
    }

    /**
     * Copies only did, model and the shared, orientation and landscape flags. type goes back to
     * {-1}, and data, tabs, ids, style, title and the edit flag take their defaults rather than
     * the source's values.
     */
    public AlbumConfigEntity(AlbumConfigEntity albumConfigEntity) {
        this.did = albumConfigEntity.did;
        this.model = albumConfigEntity.model;
        this.isShared = albumConfigEntity.isShared;
        this.isLockOrientation = albumConfigEntity.isLockOrientation;
        this.isShowLandscape = albumConfigEntity.isShowLandscape;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later read. Each boolean comes back from a single byte, where any
     * non-zero value is true.
     */
    public AlbumConfigEntity(Parcel in) {
        did = in.readString();
        model = in.readString();
        faceIdArray = in.createLongArray();
        carIdArray = in.createLongArray();
        data = in.readParcelable(AlbumConfigEntity.class.getClassLoader());
        tabList = in.createTypedArrayList(TabEntity.CREATOR);
        // The cast holds because writeToParcel serializes the HashSet object itself.
        type = (HashSet<Integer>) in.readSerializable();
        isShared = in.readByte() != 0;
        isShowLandscape = in.readByte() != 0;
        isLockOrientation = in.readByte() != 0;
        isIndependent = in.readByte() != 0;
        albumStyle = in.readInt();
        isShowEdit = in.readByte() != 0;
        title = in.readString();
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Parcelable getData() {
        return data;
    }

    public void setData(Parcelable data) {
        this.data = data;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public ArrayList<TabEntity> getTabList() {
        return tabList;
    }

    public void setTabList(ArrayList<TabEntity> tabList) {
        this.tabList = tabList;
    }

    public Set<Integer> getType() {
        return type;
    }

    /**
     * Stores a copy, matching the constructors; getType returns that internal set, so changes made
     * through it do alter this entity.
     */
    public void setType(Set<Integer> type) {
        this.type = new HashSet<>(type);
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public boolean isShowLandscape() {
        return isShowLandscape;
    }

    public void setShowLandscape(boolean showLandscape) {
        isShowLandscape = showLandscape;
    }

    public boolean isLockOrientation() {
        return isLockOrientation;
    }

    public void setLockOrientation(boolean lockOrientation) {
        isLockOrientation = lockOrientation;
    }


    public boolean isIndependent() {
        return isIndependent;
    }

    public void setIndependent(boolean independent) {
        isIndependent = independent;
    }

    public int getAlbumStyle() {
        return albumStyle;
    }

    public void setAlbumStyle(@AlbumStyle int albumStyle) {
        this.albumStyle = albumStyle;
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long[] getFaceIdArray() {
        return faceIdArray;
    }

    public void setFaceIdArray(long[] faceIdArray) {
        this.faceIdArray = faceIdArray;
    }

    public long[] getCarIdArray() {
        return carIdArray;
    }

    public void setCarIdArray(long[] carIdArray) {
        this.carIdArray = carIdArray;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are flagged among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null id arrays and a null tab list survive the round trip, because writeLongArray and
        // writeTypedList mark null and createLongArray and createTypedArrayList return null for
        // it.
        dest.writeString(did);
        dest.writeString(model);
        dest.writeLongArray(faceIdArray);
        dest.writeLongArray(carIdArray);
        dest.writeParcelable(data, flags);
        dest.writeTypedList(tabList);
        dest.writeSerializable(type);
        dest.writeByte(isShared ? (byte) 1 : (byte) 0);
        dest.writeByte(isShowLandscape ? (byte) 1 : (byte) 0);
        dest.writeByte(isLockOrientation ? (byte) 1 : (byte) 0);
        dest.writeByte(isIndependent ? (byte) 1 : (byte) 0);
        dest.writeInt(albumStyle);
        dest.writeByte(isShowEdit ? (byte) 1 : (byte) 0);
        dest.writeString(title);
    }

}
