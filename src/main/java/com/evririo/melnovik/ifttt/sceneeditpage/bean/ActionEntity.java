/*
 * Holds one device action inside an automation scene: Room stores a subset of its fields in
 * ifttt_device_table keyed by subjectId, fastjson maps it to and from JSON, and Parcelable carries
 * it between Android components. The status setters keep several overlapping flags in step, so
 * online and removed state should be changed through setStatus or setIsOnline rather than flag by
 * flag. getParams normalizes numeric parameter values in place on every call. update copies
 * another entity's editable fields into this one. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.evririo.melnovik.ifttt.sceneeditpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Keep
@Entity(tableName = "ifttt_device_table")
public class ActionEntity implements Parcelable, Cloneable {
    public static final String TYPE_ALERT_V1 = "app.alert.v1";
    public static final String ALARM_GROUP_V1 = "app.alert_group.v1";
    public static final String AD_ALERT = "AD.app.alert.msg";

    public static final String TYPE_DELAY = "AD.delay";
    public static final String TYPE_IFTTT_V1 = "app.ifttt.v1";

    /**
     * Shallow copy from Object.clone: the copy shares the params, rules, mutex and subjects lists
     * with this instance, so changing a list through one object is visible through the other.
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Starts at -1 until setSerialNum is called; not stored by Room but carried in parcels.
     */
    @Ignore
    private int serialNum = -1;
    @ColumnInfo(name = "subject_name")
    private String subjectName = "";
    @ColumnInfo(name = "subject_model")
    private String subjectModel = "";

    /**
     * 动作定义id
     */
    @ColumnInfo(name = "action_definition_id")
    private String actionDefinitionId = "";

    @PrimaryKey
    @NotNull
    @ColumnInfo(name = "subject_id")
    private String subjectId = "";
    @ColumnInfo(name = "subject_type")
    private int subjectType = 0;
    @ColumnInfo(name = "action_name")
    private String actionName = "";
    @Ignore
    private String showName = "";
    /**
     * Delay settings are held as strings and default to "0".
     */
    @Ignore
    private String delayType = "0";
    @Ignore
    private String delayTime = "0";
    @Ignore
    private String delayTimeUnit = "0";
    /**
     * serialize = false keeps this out of fastjson output; isOnline() also consults state, and
     * both setStatus and setIsOnline rewrite it.
     */
    @JSONField(serialize = false)
    @Ignore
    private int isOnline;
    @Ignore
    private int isNotExist;
    @Ignore
    private int isRemoved;
    @Ignore
    private int status;
    /**
     * Defaults to 1, unlike the other int flags, which start at 0.
     */
    @Ignore
    private int isOpen = 1;
    @Ignore
    private List<String> mutex = new ArrayList<>();
    @Ignore
    private List<ActionParams> params = new ArrayList<>();
    @Ignore
    private List<String> rules = new ArrayList<>();
    @Ignore
    private String beginTimeBand = "";
    @Ignore
    private String endTimeBand = "";
    @Ignore
    private int timeBandType = 0;
    @ColumnInfo(name = "icon_id")
    private String iconId = "";
    @Ignore
    private String sceneId = "";
    @Ignore
    private String showGroup;
    @Ignore
    private String group;
    /**
     * Stored column that stays -1 until setType or update assigns it.
     */
    @ColumnInfo(name = "type")
    private int type = -1;
    /**
     * icon name
     */
    @ColumnInfo(name = "icon_name")
    private String iconName;
    /**
     * region id
     */
    @ColumnInfo(name = "position_id")
    public String positionId;
    /**
     * region name
     */
    @ColumnInfo(name = "position_name")
    public String positionName;
    /**
     * 设备状态  1 在线 0 不在线
     */
    @ColumnInfo(name = "state")
    public int state;
    @ColumnInfo(name = "trigger_type")
    public int triggerType;
    @Ignore
    private boolean isMatchedDevice;

    @Ignore
    private String remoteId;

    /**
     * 所属的家庭 id
     */
    @ColumnInfo(name = "home_id")
    public String homeId = "";

    /**
     * Stored in Room and mapped to the JSON key prdName, but not written to parcels.
     */
    @ColumnInfo(name = "prd_name")
    @JSONField(name = "prdName")
    public String prdName = "";
    @Ignore
    private String popMsg;
    @Ignore
    private String errorPopMsg;

    @Ignore
    private  int appFilterRule = 0;

    @Ignore
    private  int version = 0;

    @Ignore
    private boolean isRecommendAutomation;

    /**
     * -1 until setRecommendIndex or update assigns it.
     */
    @Ignore
    private int recommendIndex = -1;

    @Ignore
    private List<String> subjects;

    @Ignore
    private int isUseless;

    @Ignore
    private int lockState;

    @Ignore
    private int eventType;
    @Ignore
    private int usageType;

    @Ignore
    private String definitionIcon;

    @Ignore
    private boolean isCurrentDeviceMask;
    @Ignore
    private String groupId = "";
    @Ignore
    private String groupName = "";
    /**
     * Sort keys are strings defaulting to "999"; they are not parcelled, so an entity rebuilt from
     * a Parcel falls back to "999".
     */
    @Ignore
    private String groupSort = "999";
    @Ignore
    private String subSort = "999";
    /**
     * -1 until set; endpointName starts null, which getSubjectNameWithEndPoint treats as having no
     * endpoint.
     */
    @Ignore
    private int endpointId = -1;
    @Ignore
    private String endpointName = null;
    @Ignore
    private String xcode;

    /**
     * Leaves every field at its initializer default.
     */
    public ActionEntity() {
    }

    @Ignore
    public ActionEntity(String actionDefinitionId, String actionName) {
        this.actionDefinitionId = actionDefinitionId;
        this.actionName = actionName;
    }

    /**
     * Reads fields in the same order and with the same types as writeToParcel; adding a field
     * means inserting the read and the write at matching positions, or every later field is read
     * from the wrong slot. Fields that are never parcelled, such as timeBandType, prdName,
     * remoteId, groupId, groupSort and xcode, keep their initializer values.
     */
    public ActionEntity(Parcel in) {
        serialNum = in.readInt();
        subjectName = in.readString();
        subjectModel = in.readString();
        actionDefinitionId = in.readString();
        subjectId = in.readString();
        subjectType = in.readInt();
        actionName = in.readString();
        showName = in.readString();
        delayType = in.readString();
        delayTime = in.readString();
        delayTimeUnit = in.readString();
        isOnline = in.readInt();
        isNotExist = in.readInt();
        isRemoved = in.readInt();
        status = in.readInt();
        isOpen = in.readInt();
        params = in.createTypedArrayList(ActionParams.CREATOR);
        rules = in.createStringArrayList();
        beginTimeBand = in.readString();
        endTimeBand = in.readString();
        iconId = in.readString();
        sceneId = in.readString();
        showGroup = in.readString();
        group = in.readString();
        type = in.readInt();
        iconName = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        state = in.readInt();
        triggerType = in.readInt();
        // Booleans travel as ints, with non-zero meaning true, matching the 1/0 written in
        // writeToParcel.
        isMatchedDevice = in.readInt() != 0;
        homeId = in.readString();
        popMsg = in.readString();
        errorPopMsg = in.readString();
        mutex = in.createStringArrayList();
        appFilterRule = in.readInt();
        isRecommendAutomation = in.readInt() != 0;
        recommendIndex = in.readInt();
        subjects = in.createStringArrayList();
        isUseless = in.readInt();
        lockState = in.readInt();
        eventType = in.readInt();
        usageType = in.readInt();
        endpointId = in.readInt();
        endpointName = in.readString();
    }

    /**
     * Parcelable factory that Android uses to rebuild single entities and arrays of them from a
     * Parcel.
     */
    public static final Creator<ActionEntity> CREATOR = new Creator<ActionEntity>() {
        @Override
        public ActionEntity createFromParcel(Parcel in) {
            return new ActionEntity(in);
        }

        @Override
        public ActionEntity[] newArray(int size) {
            return new ActionEntity[size];
        }
    };

    /**
     * Strips trailing zeros after the decimal point, and the point itself if nothing remains.
     */
    public static String removeTrailingZeros(String value) {
        return value.replaceAll("\\.?0*$", "").replaceAll("\\.$", "");
    }

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getRecommendIndex() {
        return recommendIndex;
    }

    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }

    public boolean isRecommendAutomation() {
        return isRecommendAutomation;
    }

    public void setRecommendAutomation(boolean recommendAutomation) {
        isRecommendAutomation = recommendAutomation;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }


    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public String getActionDefinitionId() {
        return actionDefinitionId;
    }

    public void setActionDefinitionId(String actionDefinitionId) {
        this.actionDefinitionId = actionDefinitionId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getDelayType() {
        return delayType;
    }

    public void setDelayType(String delayType) {
        this.delayType = delayType;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getDelayTimeUnit() {
        return delayTimeUnit;
    }

    public void setDelayTimeUnit(String delayTimeUnit) {
        this.delayTimeUnit = delayTimeUnit;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Online if either the isOnline flag or the stored state column is 1; isOnline is not a Room
     * column, so for a row loaded from the table only state can make this true.
     */
    public boolean isOnline() {
        return isOnline == 1 || state == 1;
    }

    /**
     * Also sets isNotExist to the opposite: 1 gives isNotExist 0, and any other value gives 1.
     * status and state are left unchanged.
     */
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
        this.isNotExist = isOnline == 1 ? 0 : 1;
    }

    public int getIsNotExist() {
        return isNotExist;
    }


    public void setIsNotExist(int isNotExist) {
        this.isNotExist = isNotExist;
    }

    public boolean isRemoved() {
        return isRemoved == 1;
    }

    public void setIsRemoved(int isRemoved) {
        this.isRemoved = isRemoved;
    }

    public int getState() {
        return  status;
    }

    /**
     * Delegates to setStatus, so setting 1 here also updates the online and existence flags, not
     * just state.
     */
    public void setState(int state) {
        setStatus(state);
    }

    /**
     * fastjson reads and writes this value under the key status, so incoming JSON passes through
     * setStatus and updates the derived flags.
     */
    @JSONField(name = "status")
    public int getStatus() {
        return status;
    }

    /**
     * Maps a status code onto the derived flags: 0 marks not existing and offline, 1 online, 2
     * removed and offline, 3 online but useless, and each branch clears the flags the other
     * branches set. Any other code is only stored in status, so the flags keep their previous
     * values. Example: setStatus(2) leaves isNotExist 1, isOnline 0, state 0, isRemoved 1,
     * isUseless 0.
     */
    @JSONField(name = "status")
    public void setStatus(int status) {
        if (status == 0) {
            this.isNotExist = 1;
            this.isOnline = 0;
            this.state = 0;
            this.isRemoved = 0;
            this.isUseless = 0;
        } else if (status == 1) {
            this.isNotExist = 0;
            this.isOnline = 1;
            this.state = 1;
            this.isRemoved = 0;
            this.isUseless = 0;
        } else if (status == 2) {
            this.isNotExist = 1;
            this.isOnline = 0;
            this.state = 0;
            this.isRemoved = 1;
            this.isUseless = 0;
        } else if (status == 3) {
            this.isNotExist = 0;
            this.isOnline = 1;
            this.state = 1;
            this.isRemoved = 0;
            this.isUseless = 1;
        }
        this.status = status;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Not a plain getter: each call walks the list and, for every non-null parameter whose value
     * DateTimeUtils.isValidNumberValue accepts and that contains a decimal point, writes
     * DateTimeUtils.trimTrailingZeros of that value back into the parameter. The change is made on
     * the shared ActionParams objects, so it persists and is seen by anyone holding them; a null
     * list is returned as is.
     */
    public List<ActionParams> getParams() {
        List<ActionParams> p = this.params;
        if (p == null) {
            return p;
        }

        for (ActionParams ap : p) {
            if (ap != null) {
                // The decimal-point check skips integer values such as 10, so only fractional
                // forms are passed to trimTrailingZeros.
                if (DateTimeUtils.isValidNumberValue(ap.getValue()) && ap.getValue().contains(".")) {
                    ap.setValue(DateTimeUtils.trimTrailingZeros(ap.getValue()));
                }
            }
        }

        return this.params;
    }

    public void setParams(List<ActionParams> params) {
        this.params = params;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public String getBeginTimeBand() {
        return beginTimeBand;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public String getEndTimeBand() {
        return endTimeBand;
    }

    public void setEndTimeBand(String endTimeBand) {
        this.endTimeBand = endTimeBand;
    }

    public int getTimeBandType() {
        return timeBandType;
    }

    public void setTimeBandType(int timeBandType) {
        this.timeBandType = timeBandType;
    }


    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getShowGroup() {
        return showGroup;
    }

    public void setShowGroup(String showGroup) {
        this.showGroup = showGroup;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    @NonNull
    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(@NonNull String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public boolean isMatchedDevice() {
        return isMatchedDevice;
    }

    public void setMatchedDevice(boolean matchedDevice) {
        isMatchedDevice = matchedDevice;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public String getErrorPopMsg() {
        return errorPopMsg;
    }

    public void setErrorPopMsg(String errorPopMsg) {
        this.errorPopMsg = errorPopMsg;
    }

    public List<String> getMutex() {
        return mutex;
    }

    public void setMutex(List<String> mutex) {
        this.mutex = mutex;
    }

    public int getAppFilterRule() {
        return appFilterRule;
    }

    public void setAppFilterRule(int appFilterRule) {
        this.appFilterRule = appFilterRule;
    }

    /**
     * Linear scan that returns the first parameter whose id equals paramID, or null when none
     * matches; TextUtils.equals treats two nulls as equal, so a null paramID matches a parameter
     * with a null id. It reads the field directly, so no numeric trimming happens here.
     */
    public ActionParams getParamById(String paramID) {

        for (ActionParams param : params) {

            if (TextUtils.equals(param.getParamId(), paramID)) {

                return param;

            }

        }
        return null;

    }

    public boolean isScene2() {
        return  version == 2;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public boolean isUseless() {
        return isUseless == 1;
    }

    public int getIsUseless() {
        return isUseless;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public boolean isLocked() {
        return this.lockState == 1;
    }

    public String getDefinitionIcon() {
        return definitionIcon;
    }

    public void setDefinitionIcon(String definitionIcon ) {
        this.definitionIcon = definitionIcon;
    }


    public boolean isCurrentDeviceMask() {
        return this.isCurrentDeviceMask;
    }

    public void setCurrentDeviceMask(boolean currentDeviceMask) {
        this.isCurrentDeviceMask = currentDeviceMask;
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

    public int getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(int endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }


    /**
     * Prefixes the endpoint name when one is set: endpointName "Left" with subjectName "Switch"
     * gives "Left | Switch". A null, empty or whitespace-only endpoint name returns subjectName
     * alone.
     */
    public String getSubjectNameWithEndPoint() {
        if (endpointName == null || endpointName.isBlank()) {
            return subjectName;
        }

        return endpointName + " | " + subjectName;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public String getXcode() {
        return xcode;
    }

    /**
     * Returns true as soon as any parameter's state differs from 1; an empty list gives false.
     */
    public boolean isParamsUseless() {
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).getState() != 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor: each write here has a read of the
     * same type at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serialNum);
        dest.writeString(subjectName);
        dest.writeString(subjectModel);
        dest.writeString(actionDefinitionId);
        dest.writeString(subjectId);
        dest.writeInt(subjectType);
        dest.writeString(actionName);
        dest.writeString(showName);
        dest.writeString(delayType);
        dest.writeString(delayTime);
        dest.writeString(delayTimeUnit);
        dest.writeInt(isOnline);
        dest.writeInt(isNotExist);
        dest.writeInt(isRemoved);
        dest.writeInt(status);
        dest.writeInt(isOpen);
        // writeTypedList pairs with createTypedArrayList(ActionParams.CREATOR) on the read side.
        dest.writeTypedList(params);
        dest.writeStringList(rules);
        dest.writeString(beginTimeBand);
        dest.writeString(endTimeBand);
        dest.writeString(iconId);
        dest.writeString(sceneId);
        dest.writeString(showGroup);
        dest.writeString(group);
        dest.writeInt(type);
        dest.writeString(iconName);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeInt(state);
        dest.writeInt(triggerType);
        dest.writeInt(isMatchedDevice ? 1 : 0);
        dest.writeString(homeId);
        dest.writeString(popMsg);
        dest.writeString(errorPopMsg);
        dest.writeStringList(mutex);
        dest.writeInt(appFilterRule);
        dest.writeInt(isRecommendAutomation ? 1 : 0);
        dest.writeInt(recommendIndex);
        dest.writeStringList(subjects);
        dest.writeInt(isUseless);
        dest.writeInt(lockState);
        dest.writeInt(eventType);
        dest.writeInt(usageType);
        dest.writeInt(endpointId);
        dest.writeString(endpointName);
    }

    /**
     * Copies the source's editable fields into this instance. params and rules are cleared and
     * refilled in place, so the list objects this entity already exposes stay the same, while
     * mutex and subjects take the source's list references and become shared. Calling
     * entity.getParams() also normalizes the source's numeric values first. Fields such as
     * serialNum, status, isOnline, isNotExist, isRemoved, isOpen, iconId, sceneId, prdName, and
     * the group and endpoint fields keep their current values.
     */
    public void update(ActionEntity entity) {
        this.actionName = entity.getActionName();
        this.showName = entity.getShowName();
        this.subjectModel = entity.getSubjectModel();
        this.subjectId = entity.getSubjectId();
        this.subjectName = entity.getSubjectName();
        this.actionDefinitionId = entity.getActionDefinitionId();
        this.delayTime = entity.getDelayTime();
        this.delayTimeUnit = entity.getDelayTimeUnit();
        this.delayType = entity.getDelayType();
        this.params.clear();
        this.params.addAll(entity.getParams());
        this.rules.clear();
        this.rules.addAll(entity.getRules());
        this.beginTimeBand = entity.getBeginTimeBand();
        this.endTimeBand = entity.getEndTimeBand();
        this.timeBandType = entity.getTimeBandType();
        this.subjectType = entity.getSubjectType();
        this.type = entity.getType();
        this.positionId = entity.getPositionId();
        this.positionName = entity.getPositionName();
        this.triggerType = entity.getTriggerType();
        // state is copied directly rather than through setStatus, so the derived online and
        // existence flags are not recalculated.
        this.state = entity.state;
        this.triggerType = entity.triggerType;
        this.isMatchedDevice = entity.isMatchedDevice;
        this.homeId = entity.getHomeId();
        this.popMsg = entity.getPopMsg();
        this.mutex = entity.getMutex();
        this.appFilterRule = entity.getAppFilterRule();
        this.isRecommendAutomation = entity.isRecommendAutomation();
        this.recommendIndex = entity.getRecommendIndex();
        this.subjects = entity.getSubjects();
        this.isUseless = entity.getIsUseless();
        this.lockState = entity.getLockState();
        this.eventType = entity.getEventType();
    }
}
