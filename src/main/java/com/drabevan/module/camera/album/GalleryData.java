/*
 * Holds one album item as the cloud describes it and carries it, with everything nested in it,
 * across a Parcel. The Parcel constructor and writeToParcel walk the fields in one fixed order,
 * and the nested AwsSpec, AlertLog, EventInfo and GalleryData items are written and read by their
 * own Parcelable code inside that walk. The list getters hand out the stored lists themselves and
 * the setters replace them, so callers share state with the item.
 */
package com.drabevan.module.camera.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.drabevan.module.camera.utils.AwsSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the camera album: a recorded video (or a lock's photo, video length 0) as the cloud
 * lists it, with where its files lie (path + video and snapshot names, the file key and the
 * storage credentials), when and by what it was triggered, and the tags and description its AI
 * analysis gave it (no tags and no description when it had none). A clip that several events
 * reported lists them in typeListInfo, eventInfoList or alertInfoLogList.
 */
public class GalleryData implements Parcelable {
    /**
     * The list fields start empty, but a setter may put null; createStringArrayList and
     * createTypedArrayList then read back null rather than an empty list.
     */
    private List<String> videoAITags = new ArrayList<>();
    private String videoAIDesc;
    private String videoName;
    private String snapshotName;
    private String path;
    private String key;
    private String linkageName;
    private String deviceId;
    private String deviceModel;
    private String deviceName;
    private String roomName;
    private String videoEventName;
    private String triggerDefinitionName;
    private String videoAITitle;
    private String colorId;
    private List<String> triggerModelList = new ArrayList<>();
    private String triggerDevicePositionName;
    private String triggerDeviceName;
    private String triggerSource;
    /**
     * A primitive written with writeLong, so an unset trigger time travels and comes back as 0,
     * never null.
     */
    private long triggerTime;
    /** The clip's start and end (ms) where it covers a span; null for a clip of one moment. */
    private Long startTime;
    private Long endTime;
    private int videoType;
    private int videoLen;
    private int mediaType;
    private AwsSpec awsSpec;
    private AlertLog alertLog;
    private List<Long> idList = new ArrayList<>();
    private List<GalleryData> typeListInfo = new ArrayList<>();
    private List<String> videoAITagIds = new ArrayList<>();
    private List<EventInfo> eventInfoList = new ArrayList<>();
    private List<AlertLog> alertInfoLogList = new ArrayList<>();

    public static final Creator<GalleryData> CREATOR = new Creator<GalleryData>() {
        @Override
        public GalleryData createFromParcel(Parcel in) {
            return new GalleryData(in);
        }

        @Override
        public GalleryData[] newArray(int size) {
            return new GalleryData[size];
        }
    };

    public GalleryData() {
    }

    /**
     * Must read exactly the order writeToParcel writes; a field moved or added in only one of the
     * two shifts every field after it.
     */
    protected GalleryData(Parcel in) {
        videoAITags = in.createStringArrayList();
        videoAIDesc = in.readString();
        videoName = in.readString();
        snapshotName = in.readString();
        path = in.readString();
        key = in.readString();
        linkageName = in.readString();
        deviceId = in.readString();
        deviceModel = in.readString();
        deviceName = in.readString();
        roomName = in.readString();
        videoEventName = in.readString();
        triggerDefinitionName = in.readString();
        videoAITitle = in.readString();
        colorId = in.readString();
        triggerModelList = in.createStringArrayList();
        triggerDevicePositionName = in.readString();
        triggerDeviceName = in.readString();
        triggerSource = in.readString();
        triggerTime = in.readLong();
        videoType = in.readInt();
        videoLen = in.readInt();
        mediaType = in.readInt();
        // readParcelable reads the class name the writer stored and returns null where null was
        // written; the class loaders let it find AwsSpec and AlertLog.
        awsSpec = in.readParcelable(AwsSpec.class.getClassLoader());
        alertLog = in.readParcelable(AlertLog.class.getClassLoader());
        // readList adds into the list the field initialiser has already made, so idList is never
        // null after reading; a null written by writeList reads back as an empty list.
        in.readList(idList, Long.class.getClassLoader());
        // Nested items are read through CREATOR with this same constructor, so a nested item's own
        // typeListInfo is read as well, as deep as it was written.
        typeListInfo = in.createTypedArrayList(CREATOR);
        videoAITagIds = in.createStringArrayList();
        eventInfoList = in.createTypedArrayList(EventInfo.CREATOR);
        alertInfoLogList = in.createTypedArrayList(AlertLog.CREATOR);
        // readValue keeps the boxed Long, so a clip of one moment gets null back for both ends
        // instead of 0.
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; a new field is safest appended at the end of both.
        dest.writeStringList(videoAITags);
        dest.writeString(videoAIDesc);
        dest.writeString(videoName);
        dest.writeString(snapshotName);
        dest.writeString(path);
        dest.writeString(key);
        dest.writeString(linkageName);
        dest.writeString(deviceId);
        dest.writeString(deviceModel);
        dest.writeString(deviceName);
        dest.writeString(roomName);
        dest.writeString(videoEventName);
        dest.writeString(triggerDefinitionName);
        dest.writeString(videoAITitle);
        dest.writeString(colorId);
        dest.writeStringList(triggerModelList);
        dest.writeString(triggerDevicePositionName);
        dest.writeString(triggerDeviceName);
        dest.writeString(triggerSource);
        dest.writeLong(triggerTime);
        dest.writeInt(videoType);
        dest.writeInt(videoLen);
        dest.writeInt(mediaType);
        // Passes flags on to the nested parcelables; a null awsSpec or alertLog is written as
        // null.
        dest.writeParcelable(awsSpec, flags);
        dest.writeParcelable(alertLog, flags);
        dest.writeList(idList);
        dest.writeTypedList(typeListInfo);
        dest.writeStringList(videoAITagIds);
        dest.writeTypedList(eventInfoList);
        dest.writeTypedList(alertInfoLogList);
        // writeValue records null as such, which a plain writeLong could not.
        dest.writeValue(startTime);
        dest.writeValue(endTime);
    }

    /**
     * Returns the boxed value, which is null when the clip has no span, so a caller must check
     * before unboxing it; endTime behaves the same way.
     */
    public Long startTime() {
        return startTime;
    }

    public Long endTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this item
     * and in the next parcel written from it; the other list getters behave the same way.
     */
    public List<String> getVideoAITags() {
        return videoAITags;
    }

    public void setVideoAITags(List<String> videoAITags) {
        this.videoAITags = videoAITags;
    }

    public String getVideoAIDesc() {
        return videoAIDesc;
    }

    public void setVideoAIDesc(String videoAIDesc) {
        this.videoAIDesc = videoAIDesc;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getSnapshotName() {
        return snapshotName;
    }

    public void setSnapshotName(String snapshotName) {
        this.snapshotName = snapshotName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLinkageName() {
        return linkageName;
    }

    public void setLinkageName(String linkageName) {
        this.linkageName = linkageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getVideoEventName() {
        return videoEventName;
    }

    public void setVideoEventName(String videoEventName) {
        this.videoEventName = videoEventName;
    }

    public String getTriggerDefinitionName() {
        return triggerDefinitionName;
    }

    public void setTriggerDefinitionName(String triggerDefinitionName) {
        this.triggerDefinitionName = triggerDefinitionName;
    }

    /** The event type's colour ("#RRGGBB"), as the album draws the event in. */
    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    /** The models of the devices that set the event off (their icons stand for it). */
    public List<String> getTriggerModelList() {
        return triggerModelList;
    }

    public void setTriggerModelList(List<String> triggerModelList) {
        this.triggerModelList = triggerModelList;
    }

    public String getVideoAITitle() {
        return videoAITitle;
    }

    public void setVideoAITitle(String videoAITitle) {
        this.videoAITitle = videoAITitle;
    }

    public String getTriggerDevicePositionName() {
        return triggerDevicePositionName;
    }

    public void setTriggerDevicePositionName(String triggerDevicePositionName) {
        this.triggerDevicePositionName = triggerDevicePositionName;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public String getTriggerDeviceName() {
        return triggerDeviceName;
    }

    public void setTriggerDeviceName(String triggerDeviceName) {
        this.triggerDeviceName = triggerDeviceName;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoLen() {
        return videoLen;
    }

    public void setVideoLen(int videoLen) {
        this.videoLen = videoLen;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public AwsSpec getAwsSpec() {
        return awsSpec;
    }

    public void setAwsSpec(AwsSpec awsSpec) {
        this.awsSpec = awsSpec;
    }

    public AlertLog getAlertLog() {
        return alertLog;
    }

    public void setAlertLog(AlertLog alertLog) {
        this.alertLog = alertLog;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    /**
     * Items for the other events of a clip that several events reported; each is a full
     * GalleryData, parcelled by this class's own code.
     */
    public List<GalleryData> getTypeListInfo() {
        return typeListInfo;
    }

    public void setTypeListInfo(List<GalleryData> typeListInfo) {
        this.typeListInfo = typeListInfo;
    }

    public List<String> getVideoAITagIds() {
        return videoAITagIds;
    }

    public void setVideoAITagIds(List<String> videoAITagIds) {
        this.videoAITagIds = videoAITagIds;
    }

    public List<EventInfo> getEventInfoList() {
        return eventInfoList;
    }

    public void setEventInfoList(List<EventInfo> eventInfoList) {
        this.eventInfoList = eventInfoList;
    }

    public List<AlertLog> getAlertInfoLogList() {
        return alertInfoLogList;
    }

    public void setAlertInfoLogList(List<AlertLog> alertInfoLogList) {
        this.alertInfoLogList = alertInfoLogList;
    }
}
