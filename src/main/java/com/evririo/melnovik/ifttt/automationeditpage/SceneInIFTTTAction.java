/*
 * Parcelable value object for a scene used as an action in an automation: icon id and URL, time
 * band start and end, delay time, unit and type, serial number, name, scene id and a not-exist
 * flag. writeToParcel writes the eleven fields in a fixed order, and CREATOR reads them back in
 * that same order and with the same types. The creator builds an instance with the default
 * constructor and fills it through the static assign helpers. Adding a field means adding a write
 * and a read at the same position in both sequences.
 */
package com.evririo.melnovik.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneInIFTTTAction implements Parcelable {
    private String iconId;
    private int delayTimeUnit;
    private String beginTimeBand;
    private int serialNum;
    private int delayType;
    private String name;
    private String sceneId;
    private String endTimeBand;
    private int delayTime;
    private String iconUrl;
    /**
     * An int flag with no range check; any integer is stored and sent as it is.
     */
    private int isNotExist;

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel, so it must keep that name.
     */
    public static final Creator<SceneInIFTTTAction> CREATOR = new Creator<SceneInIFTTTAction>() {
        public SceneInIFTTTAction createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor, so every field starts at null or 0 until
            // its read below.
            SceneInIFTTTAction sceneInIFTTTAction = new SceneInIFTTTAction();
            // Reads must follow the write order exactly. Swapping two reads of the same type
            // silently swaps their values, for example name and sceneId. A type mismatch shifts
            // every later read.
            SceneInIFTTTAction.assignIconId(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignDelayTimeUnit(sceneInIFTTTAction, source.readInt());
            SceneInIFTTTAction.assignBeginTimeBand(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignSerialNum(sceneInIFTTTAction, source.readInt());
            SceneInIFTTTAction.assignDelayType(sceneInIFTTTAction, source.readInt());
            SceneInIFTTTAction.assignName(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignSceneId(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignEndTimeBand(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignDelayTime(sceneInIFTTTAction, source.readInt());
            SceneInIFTTTAction.assignIconUrl(sceneInIFTTTAction, source.readString());
            SceneInIFTTTAction.assignIsNotExist(sceneInIFTTTAction, source.readInt());
            return sceneInIFTTTAction;
        }

        // Used by the framework to size typed arrays of this class when reading Parcelable arrays.
        public SceneInIFTTTAction[] newArray(int size) {
            return new SceneInIFTTTAction[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getBeginTimeBand() {
        return this.beginTimeBand;
    }

    public int getDelayTime() {
        return this.delayTime;
    }

    public int getDelayTimeUnit() {
        return this.delayTimeUnit;
    }

    public int getDelayType() {
        return this.delayType;
    }

    public String getEndTimeBand() {
        return this.endTimeBand;
    }

    public String getIconId() {
        return this.iconId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getIsNotExist() {
        return this.isNotExist;
    }

    public String getName() {
        return this.name;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public int getSerialNum() {
        return this.serialNum;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDelayTimeUnit(int delayTimeUnit) {
        this.delayTimeUnit = delayTimeUnit;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public void setEndTimeBand(String endTimeBand) {
        this.endTimeBand = endTimeBand;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsNotExist(int isNotExist) {
        this.isNotExist = isNotExist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    /**
     * The write order is iconId, delayTimeUnit, beginTimeBand, serialNum, delayType, name,
     * sceneId, endTimeBand, delayTime, iconUrl, isNotExist, and createFromParcel depends on it.
     * The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconId);
        dest.writeInt(this.delayTimeUnit);
        dest.writeString(this.beginTimeBand);
        dest.writeInt(this.serialNum);
        dest.writeInt(this.delayType);
        dest.writeString(this.name);
        dest.writeString(this.sceneId);
        dest.writeString(this.endTimeBand);
        dest.writeInt(this.delayTime);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.isNotExist);
    }

    /**
     * The static assign helpers set a field on a given instance, just as the matching setters do;
     * the creator uses them to fill the new object.
     */
    public static void assignBeginTimeBand(SceneInIFTTTAction sceneInIFTTTAction, String beginTimeBand) {
        sceneInIFTTTAction.beginTimeBand = beginTimeBand;
    }

    public static void assignDelayTime(SceneInIFTTTAction sceneInIFTTTAction, int delayTime) {
        sceneInIFTTTAction.delayTime = delayTime;
    }

    public static void assignDelayTimeUnit(SceneInIFTTTAction sceneInIFTTTAction, int delayTimeUnit) {
        sceneInIFTTTAction.delayTimeUnit = delayTimeUnit;
    }

    public static void assignDelayType(SceneInIFTTTAction sceneInIFTTTAction, int delayType) {
        sceneInIFTTTAction.delayType = delayType;
    }

    public static void assignEndTimeBand(SceneInIFTTTAction sceneInIFTTTAction, String endTimeBand) {
        sceneInIFTTTAction.endTimeBand = endTimeBand;
    }

    public static void assignIconId(SceneInIFTTTAction sceneInIFTTTAction, String iconId) {
        sceneInIFTTTAction.iconId = iconId;
    }

    public static void assignIconUrl(SceneInIFTTTAction sceneInIFTTTAction, String iconUrl) {
        sceneInIFTTTAction.iconUrl = iconUrl;
    }

    public static void assignIsNotExist(SceneInIFTTTAction sceneInIFTTTAction, int isNotExist) {
        sceneInIFTTTAction.isNotExist = isNotExist;
    }

    public static void assignName(SceneInIFTTTAction sceneInIFTTTAction, String name) {
        sceneInIFTTTAction.name = name;
    }

    public static void assignSceneId(SceneInIFTTTAction sceneInIFTTTAction, String sceneId) {
        sceneInIFTTTAction.sceneId = sceneId;
    }

    public static void assignSerialNum(SceneInIFTTTAction sceneInIFTTTAction, int serialNum) {
        sceneInIFTTTAction.serialNum = serialNum;
    }
}
