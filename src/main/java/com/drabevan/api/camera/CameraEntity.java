/*
 * Describes one camera device so it can be passed between Android components: its identifiers,
 * display name, sharing and orientation flags, the tab to open and a playback start time. The
 * five-argument constructor, which the shorter ones delegate to, derives protocolType from the
 * model and did strings. The copy constructor clones only some of the fields. The Parcel
 * constructor and writeToParcel move every field, including two inherited from BaseCameraEntity,
 * in one fixed order, and CREATOR rebuilds instances through that constructor. equals and hashCode
 * use the same set of fields, which leaves out fromNetworkAccess, language, sourceId,
 * isDoorbellIncoming and the inherited fields.
 */
package com.drabevan.api.camera;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraEntity extends BaseCameraEntity implements Parcelable {
    /**
     * Values for jumpSpecialTab, grouped by the TabType annotation below; a new instance starts at
     * TAB_DEFAULT.
     */
    public static final int TAB_DEFAULT = 0;
    public static final int TAB_ASSOCIATE_DEVICE = 1;
    public static final int TAB_PLAY_BACK_FROM_CLOUD = 2;
    public static final int TAB_PLAY_BACK_FROM_P2P = 3;
    /**
     * Values for protocolType, grouped by ProtocolType2; the five-argument constructor picks one
     * of the last three and never picks PROTOCOL_UNKNOWN.
     */
    public static final int PROTOCOL_UNKNOWN = 0;
    public static final int PROTOCOL_FOR_CAMERA = 1;
    public static final int PROTOCOL_FOR_LOCK_CAMERA = 2;
    public static final int PROTOCOL_FOR_YS_CAMERA = 3;

    private String cardName;
    private String id;
    private String did;
    private String model;
    private String deviceName;
    /**
     * These initializers run before any constructor body, so they are the values the copy
     * constructor leaves in place for fields it does not copy; the Parcel constructor overwrites
     * all of them.
     */
    private boolean isShared = false;
    private boolean isDoorbellIncoming = false;
    private int jumpSpecialTab = TAB_DEFAULT;
    private long playbackTimestamp = 0L;
    private boolean fromNetworkAccess;
    private boolean isAutoStart = true;// 是否需要自动拉取视频进行播放
    private boolean isAutoRefreshImage = true;  //判断画面是否要刷新、截图等操作;
    /**
     * Starts at 0, which equals PROTOCOL_UNKNOWN, until a constructor or setProtocolType replaces
     * it.
     */
    private int protocolType = 0;// 协议类型
    private boolean showLandscape = false;
    private boolean isLockOrientation = false;// 是否锁定横竖屏
    /**
     * Null until set; the copy constructor and the parcel round trip both carry it over.
     */
    private String cameraMainPagePath = null;
    private String language;
    /**
     * Nullable, as getSourceId and setSourceId declare; it is written to and read from a parcel
     * but is not part of equals or hashCode.
     */
    private String sourceId = null;


    /**
     * 一些默认属性的赋值，由外面的参数传进来决定
     *
     * @param did
     * @param deviceName
     */
    public CameraEntity(String did, String model, String deviceName) {
        // Delegates with isShared and isLockOrientation both false, so protocolType is still
        // derived from model and did.
        this(did, model, deviceName, false, false);

    }

    /**
     * 一些默认属性的赋值，由外面的参数传进来决定
     *
     * @param did
     * @param model
     * @param deviceName
     */
    public CameraEntity(String did, String model, String deviceName, boolean isShared) {
        // Delegates with isLockOrientation false.
        this(did, model, deviceName, isShared, false);
    }

    /**
     * 一些默认属性的赋值，由外面的参数传进来决定
     *
     * @param did
     * @param model
     * @param deviceName
     * @param isShared
     * @param isLockOrientation
     */
    public CameraEntity(String did, String model, String deviceName, boolean isShared, boolean isLockOrientation) {
        this.did = did;
        this.model = model;
        this.deviceName = deviceName;
        this.isShared = isShared;
        this.isLockOrientation = isLockOrientation;
        // model must be non-null because contains is called on it directly. The checks run in
        // order, so a model holding both substrings, such as "lumi.camera.lock", gets
        // PROTOCOL_FOR_LOCK_CAMERA.
        if (model.contains("lock")) {
            protocolType = PROTOCOL_FOR_LOCK_CAMERA;
        } else if (model.contains("lumi.camera")) {
            protocolType = PROTOCOL_FOR_CAMERA;
        } else if (!TextUtils.isEmpty(did) && did.startsWith("O.ys")) {
            protocolType = PROTOCOL_FOR_YS_CAMERA;
        } else {
            // The fallback gives the same value as the "lumi.camera" branch, so any model without
            // "lock" and any did not starting with "O.ys" ends up as PROTOCOL_FOR_CAMERA.
            protocolType = PROTOCOL_FOR_CAMERA;
        }
    }

    /**
     * A null argument throws NullPointerException on the first field read. jumpSpecialTab,
     * playbackTimestamp, isAutoRefreshImage, fromNetworkAccess and the two inherited fields are
     * not copied, so the new object keeps their defaults: TAB_DEFAULT, 0, true and false for the
     * fields declared here.
     */
    public CameraEntity(CameraEntity cameraEntity) {
        this.cardName = cameraEntity.cardName;
        this.id = cameraEntity.id;
        this.did = cameraEntity.did;
        this.model = cameraEntity.model;
        this.deviceName = cameraEntity.deviceName;

        this.isShared = cameraEntity.isShared;
        this.isLockOrientation = cameraEntity.isLockOrientation;
        this.showLandscape = cameraEntity.showLandscape;
        this.isAutoStart = cameraEntity.isAutoStart;
        this.protocolType = cameraEntity.protocolType;
        this.cameraMainPagePath = cameraEntity.cameraMainPagePath;
        this.language = cameraEntity.language;
        this.isDoorbellIncoming = cameraEntity.isDoorbellIncoming;
        this.sourceId = cameraEntity.sourceId;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field on
     * one side without the other shifts every later value. A boolean is read as true for any
     * nonzero byte.
     */
    public CameraEntity(Parcel in) {
        cardName = in.readString();
        id = in.readString();
        did = in.readString();
        model = in.readString();
        deviceName = in.readString();
        isShared = in.readByte() != 0;
        jumpSpecialTab = in.readInt();
        playbackTimestamp = in.readLong();
        isAutoStart = in.readByte() != 0;
        isAutoRefreshImage = in.readByte() != 0;
        protocolType = in.readInt();
        showLandscape = in.readByte() != 0;
        isLockOrientation = in.readByte() != 0;
        cameraMainPagePath = in.readString();
        language = in.readString();
        fromNetworkAccess = in.readByte() != 0;
        isDoorbellIncoming = in.readByte() != 0;
        // defaultPlayRecord and timestampFrom are not declared in this class, so these assignments
        // set fields inherited from BaseCameraEntity.
        defaultPlayRecord = in.readByte() != 0;
        timestampFrom = in.readInt();
        sourceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as byte 1 or 0, and the order here is the contract the Parcel
        // constructor depends on.
        dest.writeString(cardName);
        dest.writeString(id);
        dest.writeString(did);
        dest.writeString(model);
        dest.writeString(deviceName);
        dest.writeByte((byte) (isShared ? 1 : 0));
        dest.writeInt(jumpSpecialTab);
        dest.writeLong(playbackTimestamp);
        dest.writeByte((byte) (isAutoStart ? 1 : 0));
        dest.writeByte((byte) (isAutoRefreshImage ? 1 : 0));
        dest.writeInt(protocolType);
        dest.writeByte((byte) (showLandscape ? 1 : 0));
        dest.writeByte((byte) (isLockOrientation ? 1 : 0));
        dest.writeString(cameraMainPagePath);
        dest.writeString(language);
        dest.writeByte((byte) (fromNetworkAccess ? 1 : 0));
        dest.writeByte((byte) (isDoorbellIncoming ? 1 : 0));
        dest.writeByte((byte) (defaultPlayRecord ? 1 : 0));
        dest.writeInt(timestampFrom);
        dest.writeString(sourceId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and primitives are written, with no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR field; createFromParcel goes through the Parcel
     * constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<CameraEntity> CREATOR = new Creator<CameraEntity>() {
        @Override
        public CameraEntity createFromParcel(Parcel in) {
            return new CameraEntity(in);
        }

        @Override
        public CameraEntity[] newArray(int size) {
            return new CameraEntity[size];
        }
    };

    public String getCameraMainPagePath() {
        return cameraMainPagePath;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDid() {
        return did;
    }

    public String getId() {
        return id;
    }

    public int getJumpSpecialTab() {
        return jumpSpecialTab;
    }

    public String getLanguage() {
        return language;
    }

    public String getModel() {
        return model;
    }

    public long getPlaybackTimestamp() {
        return playbackTimestamp;
    }

    public int getProtocolType() {
        return protocolType;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public boolean isAutoRefreshImage() {
        return isAutoRefreshImage;
    }

    public boolean isAutoStart() {
        return isAutoStart;
    }

    public boolean isDoorbellIncoming() {
        return isDoorbellIncoming;
    }

    public boolean isFromNetworkAccess() {
        return fromNetworkAccess;
    }

    public boolean isLockOrientation() {
        return isLockOrientation;
    }

    public boolean isShared() {
        return isShared;
    }

    /**
     * isShowLandscape and getShowLandscape return the same field, as do isLockOrientation and
     * getLockOrientation further down.
     */
    public boolean isShowLandscape() {
        return showLandscape;
    }

    public boolean getShowLandscape() {
        return showLandscape;
    }

    public boolean getLockOrientation() {
        return isLockOrientation;
    }

    public void setAutoRefreshImage(boolean autoRefreshImage) {
        isAutoRefreshImage = autoRefreshImage;
    }

    public void setAutoStart(boolean autoStart) {
        isAutoStart = autoStart;
    }

    public void setCameraMainPagePath(String cameraMainPagePath) {
        this.cameraMainPagePath = cameraMainPagePath;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Replacing did or, further down, model does not recompute protocolType; it keeps the value
     * the constructor derived.
     */
    public void setDid(String deviceId) {
        this.did = deviceId;
    }

    public void setDoorbellIncoming(boolean doorbellIncoming) {
        isDoorbellIncoming = doorbellIncoming;
    }

    public void setFromNetworkAccess(boolean fromNetworkAccess) {
        this.fromNetworkAccess = fromNetworkAccess;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpSpecialTab(int jumpSpecialTab) {
        this.jumpSpecialTab = jumpSpecialTab;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLockOrientation(boolean lockOrientation) {
        isLockOrientation = lockOrientation;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlaybackTimestamp(long playbackTimestamp) {
        this.playbackTimestamp = playbackTimestamp;
    }

    /**
     * Stores any int as given. ProtocolType2 has SOURCE retention, so only static tools can check
     * values against it.
     */
    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public void setShowLandscape(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass values means an instance of a subclass never equals a plain
        // CameraEntity, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        CameraEntity that = (CameraEntity) o;

        if (isShared != that.isShared) return false;
        if (jumpSpecialTab != that.jumpSpecialTab) return false;
        if (playbackTimestamp != that.playbackTimestamp) return false;
        if (isAutoStart != that.isAutoStart) return false;
        if (isAutoRefreshImage != that.isAutoRefreshImage) return false;
        if (protocolType != that.protocolType) return false;
        if (showLandscape != that.showLandscape) return false;
        if (isLockOrientation != that.isLockOrientation) return false;
        // A null string equals only another null, and two nulls count as equal.
        if (cardName != null ? !cardName.equals(that.cardName) : that.cardName != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (did != null ? !did.equals(that.did) : that.did != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (deviceName != null ? !deviceName.equals(that.deviceName) : that.deviceName != null)
            return false;
        // Because fromNetworkAccess, language, sourceId and isDoorbellIncoming are skipped, two
        // entities differing only in those fields compare equal.
        return cameraMainPagePath != null ? cameraMainPagePath.equals(that.cameraMainPagePath) : that.cameraMainPagePath == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, each step multiplying by 31, so equal
        // objects always get equal hashes; null strings contribute 0.
        int result = cardName != null ? cardName.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (did != null ? did.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + (isShared ? 1 : 0);
        result = 31 * result + jumpSpecialTab;
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves. For example,
        // 1L<<32 gives 0x100000001, and the int cast keeps 1.
        result = 31 * result + (int) (playbackTimestamp ^ (playbackTimestamp >>> 32));
        result = 31 * result + (isAutoStart ? 1 : 0);
        result = 31 * result + (isAutoRefreshImage ? 1 : 0);
        result = 31 * result + protocolType;
        result = 31 * result + (showLandscape ? 1 : 0);
        result = 31 * result + (isLockOrientation ? 1 : 0);
        result = 31 * result + (cameraMainPagePath != null ? cameraMainPagePath.hashCode() : 0);
        return result;
    }

    /**
     * Both annotations have SOURCE retention, so they guide lint and source checks but do not
     * exist at runtime.
     */
    @IntDef(value = {TAB_DEFAULT, TAB_ASSOCIATE_DEVICE, TAB_PLAY_BACK_FROM_CLOUD, TAB_PLAY_BACK_FROM_P2P})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    @IntDef(value = {PROTOCOL_UNKNOWN, PROTOCOL_FOR_CAMERA, PROTOCOL_FOR_LOCK_CAMERA, PROTOCOL_FOR_YS_CAMERA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolType2 {
    }
}
