/*
 * Represents one scene as a Room row in scene_table keyed by scene_id, and as a Parcelable for
 * passing between components. Most string fields start empty, while the two sort fields start at
 * "999". Equality and hashing depend only on sceneId, so two instances with the same non-empty id
 * count as the same scene whatever their other fields hold.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "scene_table")
public class SceneEntity implements Parcelable {
    /**
     * Rebuilds an entity through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<SceneEntity> CREATOR = new Parcelable.Creator<SceneEntity>() {
        @Override
        public SceneEntity createFromParcel(Parcel source) {
            return new SceneEntity(source);
        }

        @Override
        public SceneEntity[] newArray(int size) {
            return new SceneEntity[size];
        }
    };
    @ColumnInfo(name = "room_id")
    private String roomId;
    /**
     * Primary key; Room needs it non-null, so it starts as an empty string.
     */
    @NonNull
    @ColumnInfo(name = "scene_id")
    @PrimaryKey
    private String sceneId = "";
    @ColumnInfo(name = "icon_id")
    private String iconId = "";
    private String creator = "";
    @ColumnInfo(name = "scene_name")
    private String name = "";
    @ColumnInfo(name = "icon_url")
    private String iconUrl = "";
    private String option = "";
    @ColumnInfo(name = "abnormal")
    private String abnormal = "";
    /**
     * The only public field, so callers may set it directly without the setter.
     */
    @ColumnInfo(name = "categoryValue")
    public String categoryValue = "";
    @ColumnInfo(name = "group_id")
    private String groupId = "";
    @ColumnInfo(name = "group_name")
    private String groupName = "";
    /**
     * Sort keys are held as strings and start at "999" until set.
     */
    @ColumnInfo(name = "group_sort")
    private String groupSort = "999";
    @ColumnInfo(name = "sub_sort")
    private String subSort = "999";
    /**
     * Display-only state: it is not stored in the table or the parcel, so any rebuilt instance
     * starts at ROUNDED.
     */
    @Ignore
    private CornerType cornerType = CornerType.ROUNDED;
    @ColumnInfo(name = "update_date")
    private String updateDate;
    /**
     * Fields without ColumnInfo map to columns named after the field itself.
     */
    private int channel;
    private String description;
    @ColumnInfo(name = "update_time")
    private long updateTime;
    @ColumnInfo(name = "create_time")
    private long createTime;
    private int enable;
    @ColumnInfo(name = "create_date")
    private String createDate;
    /**
     * Marked non-null but given no default, so it holds null until it is set or read from a
     * parcel.
     */
    @NonNull
    @ColumnInfo(name = "position_id")
    private String positionId;
    @ColumnInfo(name = "position_name")
    private String positionName;

    /**
     * Leaves every field at its declared default.
     */
    public SceneEntity() {
    }

    /**
     * Reads 22 values in exactly the writeToParcel order. Adding or moving a field means changing
     * both methods together; otherwise every later field is read from the wrong slot.
     */
    public SceneEntity(Parcel in) {
        sceneId = in.readString();
        iconId = in.readString();
        creator = in.readString();
        updateDate = in.readString();
        channel = in.readInt();
        description = in.readString();
        updateTime = in.readLong();
        createTime = in.readLong();
        enable = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        createDate = in.readString();
        option = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        abnormal = in.readString();
        categoryValue = in.readString();
        roomId = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupSort = in.readString();
        subSort = in.readString();
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        // If no icon has been set yet, the default icon id is filled in here, so an entity given a
        // scene id has a non-empty icon id unless setIconId later clears it.
        if (TextUtils.isEmpty(iconId)) {
            iconId = "ctrl_scene_default";
        }
        this.sceneId = sceneId;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        if (TextUtils.isEmpty(positionId)) {
            roomId = positionId;
        }
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * True only for the exact string "1"; null, empty or any other value reads as normal.
     */
    public boolean isAbnormal() {
        return "1".equals(abnormal);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(String groupSort) {
        this.groupSort = groupSort;
    }

    public String getSubSort() {
        return subSort;
    }

    public void setSubSort(String subSort) {
        this.subSort = subSort;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    @Override
    public String toString() {
        // positionName, categoryValue, roomId and cornerType are not part of this text.
        return "SceneEntity{sceneId='" + sceneId + "', iconId='" + iconId + "', creator='" + creator + "', updateDate='"
                + updateDate + "', channel=" + channel + ", description='" + description + "', updateTime=" + updateTime
                + ", createTime=" + createTime + ", enable=" + enable + ", name='" + name + "', iconUrl='" + iconUrl
                + "', createDate='" + createDate + "', option='" + option + "', positionId='" + positionId
                + "', abnormal='" + abnormal + "', groupId='" + groupId + "', groupName='" + groupName
                + "', groupSort='" + groupSort + "', subSort='" + subSort + "'}";
    }

    /**
     * Two entities are equal when they share a non-empty sceneId; an entity whose sceneId is empty
     * equals only itself, through the identity check.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof SceneEntity)) {
            return false;
        }
        SceneEntity entity = (SceneEntity) other;
        // Checking the other side's id first avoids calling equals on a null id; a null or empty
        // id on that side never matches.
        if (TextUtils.isEmpty(entity.getSceneId())) {
            return false;
        }
        // A null sceneId on this side also yields false here.
        return entity.getSceneId().equals(sceneId);
    }

    @Override
    public int hashCode() {
        String sceneId = this.sceneId;
        // A null id falls back to the identity hash, which agrees with equals, since a null-id
        // entity equals only itself.
        return sceneId == null ? super.hashCode() : sceneId.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * channel and enable go in as ints and the two times as longs, in the same positions where the
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sceneId);
        parcel.writeString(iconId);
        parcel.writeString(creator);
        parcel.writeString(updateDate);
        parcel.writeInt(channel);
        parcel.writeString(description);
        parcel.writeLong(updateTime);
        parcel.writeLong(createTime);
        parcel.writeInt(enable);
        parcel.writeString(name);
        parcel.writeString(iconUrl);
        parcel.writeString(createDate);
        parcel.writeString(option);
        parcel.writeString(positionId);
        parcel.writeString(positionName);
        parcel.writeString(abnormal);
        parcel.writeString(categoryValue);
        parcel.writeString(roomId);
        parcel.writeString(groupId);
        parcel.writeString(groupName);
        parcel.writeString(groupSort);
        parcel.writeString(subSort);
    }
}
