/*
 * Maps one row of a table that refers to itself: parent_position_id points at position_id of
 * another row in the same table. Because of the CASCADE rules, deleting a row deletes the rows
 * that point at it, and changing its position_id rewrites theirs. The index on parent_position_id
 * serves those cascades and the parent lookups that PositionEntity's @Relation performs. Columns
 * marked @NonNull start as empty text, so a freshly built object already meets their NOT NULL
 * constraints. Fields without an initializer start null, false or zero.
 */
package com.evririo.melnovik.position.architecture.vo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭/房间，表 position_table 的一行；房间的 parentPositionId 为所属家庭的 positionId
 */
@Entity(tableName = "position_table",
        foreignKeys = @ForeignKey(entity = PositionDbEntity.class, parentColumns = "position_id",
                childColumns = "parent_position_id", onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE),
        indices = @Index("parent_position_id"))
public class PositionDbEntity {

    /**
     * A non-null default means a new object meets the NOT NULL primary key before setPositionId is
     * called; callers must still give each row its own value.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "position_id")
    public String positionId = "";

    /**
     * Nullable: SQLite checks the foreign key only when this is non-null, so a row with a null
     * parent needs no other row to exist. There is no setter; Room and callers write this public
     * field directly.
     */
    @ColumnInfo(name = "parent_position_id")
    public String parentPositionId;

    @NonNull
    @ColumnInfo(name = "position_name")
    private String positionName = "";

    /**
     * Nullable free text; nothing in this class reads or checks it.
     */
    @ColumnInfo(name = "option")
    private String option;

    @NonNull
    @ColumnInfo(name = "type")
    private String type = "";

    @ColumnInfo(name = "position_descriptions")
    private String positionDescriptions;

    @ColumnInfo(name = "is_default")
    private boolean isDefault;

    /**
     * A stored count, not derived from the child rows; nothing here keeps it equal to the number
     * of rows whose parent is this one.
     */
    @ColumnInfo(name = "room_count")
    private int roomCount;

    @ColumnInfo(name = "location_id")
    private String locationId;

    /**
     * The column is save_time, while the field is savedTime, so queries must use the column name.
     */
    @ColumnInfo(name = "save_time")
    private long savedTime;

    @ColumnInfo(name = "time_zone")
    private String timeZone;

    @ColumnInfo(name = "time_zone_region")
    private String timeZoneRegion;

    @ColumnInfo(name = "background")
    private String background;

    /**
     * Integer rather than int, so a row whose column is NULL reads back as null instead of 0;
     * shareCount, projectTransfer and owner behave the same way.
     */
    @ColumnInfo(name = "permission")
    private Integer permission;

    @ColumnInfo(name = "share_count")
    private Integer shareCount;

    @ColumnInfo(name = "share_id")
    private String shareId;

    /**
     * Starts at 0 on a newly built object, but as an Integer it can still be set to null and be
     * stored as NULL.
     */
    @ColumnInfo(name = "summer_time_zone_auto_switch")
    private Integer summerTimeZoneAutoSwitch = 0;

    @ColumnInfo(name = "project_transfer")
    private Integer projectTransfer;

    /**
     * A public field with both a getter and a setter; the getter isOwner returns the Integer
     * itself, null included, not a boolean.
     */
    @ColumnInfo(name = "owner")
    public Integer owner;

    /**
     * 新建家庭时一并保存的房间，不入表
     */
    @Ignore
    public List<PositionDbEntity> subPositionList = new ArrayList<>();

    /**
     * Room builds each row through this constructor, then fills the columns. subPositionList keeps
     * its empty initializer on rows read back, since rooms are returned through PositionEntity
     * instead.
     */
    public PositionDbEntity() {
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getParentPositionId() {
        return parentPositionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPositionDescriptions() {
        return positionDescriptions;
    }

    public void setPositionDescriptions(String positionDescriptions) {
        this.positionDescriptions = positionDescriptions;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneRegion() {
        return timeZoneRegion;
    }

    public void setTimeZoneRegion(String timeZoneRegion) {
        this.timeZoneRegion = timeZoneRegion;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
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

    public Integer isOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }
}
