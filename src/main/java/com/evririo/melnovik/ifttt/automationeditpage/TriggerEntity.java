/*
 * Holds one automation trigger: the subject it watches, the trigger definition, its params, delay
 * and time-band settings, and a set of availability flags. The int status and the isOnline,
 * isNotExist, isRemoved and isUseless flags are tied together by setStatus and the paired setters,
 * and the isOnline() and isRemoved() queries read status first and the flags only while status is
 * still -1. Instances move between Android components as a Parcelable whose read and write orders
 * must match field for field. Room columns come from the field annotations, JSON keys from the
 * Gson and fastjson annotations, and update() copies another trigger's data into this instance.
 */
package com.evririo.melnovik.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.evririo.melnovik.application.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TriggerEntity implements Parcelable , Cloneable{
    private String beginTimeBand = "";//开始时间段
    @ColumnInfo(name = "trigger_definition_id")
    private String triggerDefinitionId = "";
    @ColumnInfo(name = "subject_name")
    private String subjectName = "";
    private List<TriggerParams> params = new ArrayList<>();
    private String endTimeBand = "";
    private int timeBandType = 0;//时间段类型
    private String group;    //group分组
    private int appIdAssignType;
    private String conditionId;
    @ColumnInfo(name = "subject_model")
    private String subjectModel = "";
    @ColumnInfo(name = "subject_id")
    private String subjectId = "";
    private int delayType;//延时类型
    private int delayTimeUnit;//延时的时间单位
    private String triggerName = "";
    private String showName = "";
    private int appFilterRule = 0;//4- 隐藏
    private int delayTime;//延时的时间长短
    private int isRemoved;//删除标识
    private int isNotExist;  //Whether the accessory exists. 0-yes 1-no.
    /**
     * Starts at 1 while isNotExist starts at 0, the same complementary pair that setIsOnline and
     * setIsNotExist keep.
     */
    private int isOnline=1;//是否在线
    private int isOpen;
    @ColumnInfo(name = "icon_id")
    private String iconId = "";
    @ColumnInfo(name = "prd_name")
    private String prdName = "";
    /**
     * Gson fills this from "positionName" or from "positionNmae", and Room stores it in the column
     * position_nmae.
     */
    @SerializedName(value = "positionName", alternate = "positionNmae")
    @ColumnInfo(name = "position_nmae")
    private String positionName = "";
    @ColumnInfo(name = "position_id")
    private String positionId = "";
    /**
     * -1 means no status has been set; while it stays -1, isOnline() and isRemoved() decide from
     * the separate flags instead.
     */
    @ColumnInfo(name = "status")
    private int status=-1;
    @ColumnInfo(name = "subject_type")
    private int subjectType;
    @Ignore
    private List<String> mutex = new ArrayList<>();
    private int isUseless;  // 0-非失效 1-失效
    @Ignore
    private boolean isRecommendAutomation;
    @Ignore
    private List<String> subjects;
    @Ignore
    private List<String> rules = new ArrayList<>();

    @Ignore
    private int eventType = 0;

    private int serialNum;

    /**
     * Defaults of -1 and null mean no endpoint; only a non-empty endpointName changes
     * getSubjectNameWithEndPoint.
     */
    @Ignore
    private int endpointId = -1 ;
    @Ignore
    private String endpointName = null;

    @Ignore
    private int usageType;

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public boolean isHide(){
        // Tests bit 0x04 only; for example appFilterRule 5 (binary 101) gives true and 3 (binary
        // 011) gives false.
        return (appFilterRule & 0x04) > 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two triggers are equal when subjectId and triggerDefinitionId both match; the result is
        // false if either id on this side is null, and String.equals also gives false when the
        // other side's id is null.
        boolean r = false;
        if(obj != null && obj instanceof TriggerEntity){
            if(this.subjectId != null && this.triggerDefinitionId != null){
                TriggerEntity other = (TriggerEntity) obj;
                r = this.subjectId.equals(other.subjectId)
                        && this.triggerDefinitionId.equals(other.triggerDefinitionId);
            }
        }
        return r;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public List<String> getRules() {
        return rules;
    }

    public List<String> getMutex() {
        return mutex;
    }

    public void setMutex(List<String> mutex) {
        this.mutex = mutex;
    }



    public int getDelayTimeUnit() {
        return delayTimeUnit;
    }

    public void setDelayTimeUnit(int delayTimeUnit) {
        this.delayTimeUnit = delayTimeUnit;
    }

    public String getBeginTimeBand() {
        return beginTimeBand;
    }

    public void setBeginTimeBand(String beginTimeBand) {
        this.beginTimeBand = beginTimeBand;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getIsNotExist() {
        return isNotExist;
    }

    public int getAppIdAssignType() {
        return appIdAssignType;
    }

    public void setAppIdAssignType(int appIdAssignType) {
        this.appIdAssignType = appIdAssignType;
    }

    public void setIsNotExist(int isNotExist) {
        this.isNotExist = isNotExist;
        // Keeps the pair complementary: isNotExist 0 gives isOnline 1, and any other value gives
        // isOnline 0.
        this.isOnline = isNotExist == 0 ? 1 : 0;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
        // Any value other than 1 counts as offline, so setIsOnline(2) also sets isNotExist to 1.
        this.isNotExist = isOnline == 1 ? 0 : 1;
    }

    public boolean isOnline() {
        // Once a status is set it decides the result alone, so status 0, 2 or 3 gives false or
        // true whatever isOnline holds; only 1 and 3 give true.
        if (status != -1) {
            return status == 1;
        }
        return isOnline == 1;
    }

    public boolean isUseless() {
        return isUseless == 1;
    }

    // 任一参数的状态不为1时返回true
    public boolean isParamsUseless() {
        // An empty list gives false, so a trigger without params is never reported as having a
        // useless param.
        for (int i = 0; i < params.size(); i++) {
            if (params.get(i).getState() != 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isRemoved() {
        if (status != -1) {
            // Only status 2 counts as removed when a status is set; the isRemoved flag is read
            // only while status is -1.
            return status == 2;
        }
        return isRemoved == 1;
    }

    public int getTimeBandType() {
        return timeBandType;
    }

    public void setTimeBandType(int timeBandType) {
        this.timeBandType = timeBandType;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    @Ignore
    private String xcode;

    public String getXcode() {
        return xcode;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public String getSubjectNameWithEndPoint(){
        String re = subjectName;
        // With endpointName "2" and subjectName "Lamp" this returns "2 | Lamp"; a null or empty
        // endpointName returns subjectName unchanged.
        if(endpointName != null && !endpointName.isEmpty()){
            re = endpointName + " | " + subjectName;
        }
        return re;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public void setTriggerDefinitionId(String triggerDefinitionId) {
        this.triggerDefinitionId = triggerDefinitionId;
    }

    public void setGroup(String group) {
        this.group = group;
    }


    public int getAppFilterRule() {
        return appFilterRule;
    }

    public void setAppFilterRule(int appFilterRule) {
        this.appFilterRule = appFilterRule;
    }

    public String getTriggerDefinitionId() {
        return triggerDefinitionId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }


    public String getEndTimeBand() {
        return endTimeBand;
    }

    public void setEndTimeBand(String endTimeBand) {
        this.endTimeBand = endTimeBand;
    }


    public void setRecommendAutomation(boolean recommendAutomation) {
        isRecommendAutomation = recommendAutomation;
    }

    public boolean isRecommendAutomation() {
        return isRecommendAutomation;
    }


    public int getState() {
        // State and status are one value under two names; the "status" JSON key also maps here.
        return getStatus();
    }

    public void setState(int state) {
        // Goes through setStatus, so the availability flags are rewritten along with the status.
        setStatus(state);
    }

    public void setIsRemoved(int isRemoved) {
        this.isRemoved = isRemoved;
    }

    public String getGroup() {
        return group;
    }

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }


    public int getDelayType() {
        return delayType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    public String getSubjectModel() {
        return subjectModel;
    }

    public void setSubjectModel(String subjectModel) {
        this.subjectModel = subjectModel;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<TriggerParams> getParams() {
        // A null list is returned as is, and a null entry inside it is skipped.
        if (params == null){
            return params;
        }
        for (TriggerParams triggerParams : params) {
            if (triggerParams == null) {
                continue;
            }
            // Only values that DateUtils2.isValidNumberValue accepts and that contain a decimal
            // point are touched; getValue falls back to the default when the raw value is empty.
            if (!DateUtils2.isValidNumberValue(triggerParams.getValue())) {
                continue;
            }
            if (triggerParams.getValue().contains(".")) {
                // If the raw value is empty, this writes the default value into the value field;
                // if it is not empty, the same string is stored again.
                triggerParams.setValue(triggerParams.getValue());
            }
        }
        return params;
    }

    public void setParams(List<TriggerParams> params) {
        this.params = params;
    }

    public List<String> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public String toString() {
        return "TriggerEntity{" +
                "delayTimeUnit=" + delayTimeUnit +
                ", beginTimeBand='" + beginTimeBand + '\'' +
                ", serialNum=" + serialNum +
                ", triggerDefinitionId='" + triggerDefinitionId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", appIdAssignType=" + appIdAssignType +
                ", params=" + params +
                ", isNotExist=" + isNotExist +
                ", isRemoved=" + isRemoved +
                ", conditionId='" + conditionId + '\'' +
                ", subjectModel='" + subjectModel + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", delayType=" + delayType +
                ", triggerName='" + triggerName + '\'' +
                ", showName='" + showName + '\'' +
                ", endTimeBand='" + endTimeBand + '\'' +
                ", delayTime=" + delayTime +
                ", isOpen=" + isOpen +
                ", isOnline=" + isOnline +
                ", status=" + status +
                ", subjectType=" + subjectType +
                ", positionNmae=" + positionName +
                ", positionId=" + positionId +
                ", prdName=" + prdName +
                ", iconId=" + iconId +
                ", isUseless=" + isUseless +
                ", eventType=" + eventType +
                ", endpointId" + endpointId +
                ", endpointName" + endpointName +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the two must change
     * together. timeBandType, appFilterRule and xcode are not carried, so here they keep their
     * defaults of 0, 0 and null.
     */
    public TriggerEntity(Parcel in) {
        delayTimeUnit = in.readInt();
        beginTimeBand = in.readString();
        serialNum = in.readInt();
        triggerDefinitionId = in.readString();
        subjectName = in.readString();
        appIdAssignType = in.readInt();
        group = in.readString();
        // Each param is rebuilt by TriggerParams.CREATOR, which does not carry a param's state, so
        // every param comes back with state 1.
        params = in.createTypedArrayList(TriggerParams.CREATOR);
        isNotExist = in.readInt();
        isRemoved = in.readInt();
        conditionId = in.readString();
        subjectModel = in.readString();
        subjectId = in.readString();
        delayType = in.readInt();
        triggerName = in.readString();
        showName = in.readString();
        endTimeBand = in.readString();
        delayTime = in.readInt();
        isOpen = in.readInt();
        isOnline = in.readInt();
        // Status and the flags are assigned straight to the fields here, not through setStatus, so
        // the flag values from the Parcel stay exactly as written.
        status = in.readInt();
        subjectType = in.readInt();
        iconId = in.readString();
        prdName = in.readString();
        positionId = in.readString();
        positionName = in.readString();
        mutex = in.createStringArrayList();
        // The boolean travels as an int, written as 1 or 0 and read back as true for any non-zero
        // value.
        isRecommendAutomation = in.readInt() != 0;
        subjects = in.createStringArrayList();
        isUseless = in.readInt();
        rules = in.createStringArrayList();
        eventType = in.readInt();
        endpointId = in.readInt();
        endpointName = in.readString();
        usageType = in.readInt();
    }

    public TriggerEntity() {
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares params, mutex, rules and subjects
        // with this instance.
        return super.clone();
    }

    // 直接将其它的设备的数据复制到当前设备中
    public void update(TriggerEntity other) {
        // A null source is ignored. Fields not assigned below, such as subjectName, conditionId,
        // isNotExist, isRemoved, isOpen and appFilterRule, keep their current values.
        if (null == other) {
            return;
        }

        this.triggerName = other.getTriggerName();
        this.showName = other.getShowName();
        this.subjectModel = other.getSubjectModel();
        this.triggerDefinitionId = other.getTriggerDefinitionId();
        this.appIdAssignType = other.getAppIdAssignType();
        this.beginTimeBand = other.getBeginTimeBand();
        this.endTimeBand = other.getEndTimeBand();
        this.timeBandType = other.getTimeBandType();
        this.subjectId = other.getSubjectId();
        this.subjectModel = other.getSubjectModel();
        this.group = other.getGroup();
        this.delayType = other.getDelayType();
        this.delayTime = other.getDelayTime();
        this.delayTimeUnit = other.getDelayTimeUnit();
        this.serialNum = other.getSerialNum();
        // isOnline and status are copied as raw fields, bypassing setStatus, so this entity's
        // isNotExist and isRemoved are not re-derived from the new status.
        this.isOnline = other.getIsOnline();
        this.status = other.getStatus();
        this.subjectType = other.getSubjectType();
        // params and rules are refilled in place, so list objects already handed out by this
        // entity see the new contents.
        this.params.clear();
        this.params.addAll(other.getParams());
        this.positionId = other.getPositionId();
        this.positionName = other.getPositionName();
        this.prdName = other.getPrdName();
        this.iconId = other.getIconId();
        // mutex instead takes the other entity's list object itself, so later changes to either
        // entity's mutex list show in both.
        this.mutex = other.getMutex();
        this.isUseless = other.getIsUseless();
        this.rules.clear();
        this.rules.addAll(other.getRules());
        this.eventType = other.eventType;
        this.endpointId = other.endpointId;
        this.endpointName = other.endpointName;

    }

    @JSONField(name = "status")
    public int getStatus() {
        return status;
    }

    public int getIsUseless() {
        return this.isUseless;
    }

    @JSONField(name = "status")
    public void setStatus(int status) {
        // Maps each known status to the four flags: 0 means not present and offline, 1 means
        // present and online, 2 means removed, and 3 means online but useless (isUseless 1).
        // fastjson also goes through this setter for the "status" key.
        if (status == 0) {
            this.isNotExist = 1;
            this.isOnline = 0;
            this.isRemoved = 0;
            this.isUseless = 0;
        } else if (status == 1) {
            this.isNotExist = 0;
            this.isOnline = 1;
            this.isRemoved = 0;
            this.isUseless = 0;
        } else if (status == 2) {
            this.isNotExist = 1;
            this.isOnline = 0;
            this.isRemoved = 1;
            this.isUseless = 0;
        } else if (status == 3) {
            //1资源不存在，0资源存在
            this.isNotExist = 0;
            //1在线，0不在线
            this.isOnline = 1;
            this.isRemoved = 0;
            //1失效，0不失效
            this.isUseless = 1;
        }
        // A status outside 0 to 3 is stored, but the flags keep whatever values they had.
        this.status = status;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEndpointId() {
        return this.endpointId;
    }

    public void setEndpointId(int endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointName() {
        return this.endpointName;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName= endpointName;
    }

    public String getPrdName() {
        return prdName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsRemoved() {
        return isRemoved;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor above.
     */
    public static final Creator<TriggerEntity> CREATOR = new Creator<TriggerEntity>() {
        @Override
        public TriggerEntity createFromParcel(Parcel in) {
            return new TriggerEntity(in);
        }

        @Override
        public TriggerEntity[] newArray(int size) {
            return new TriggerEntity[size];
        }
    };

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order defines the Parcel layout and must stay identical to the read order in the
        // Parcel constructor.
        dest.writeInt(delayTimeUnit);
        dest.writeString(beginTimeBand);
        dest.writeInt(serialNum);
        dest.writeString(triggerDefinitionId);
        dest.writeString(subjectName);
        dest.writeInt(appIdAssignType);
        dest.writeString(group);
        dest.writeTypedList(params);
        dest.writeInt(isNotExist);
        dest.writeInt(isRemoved);
        dest.writeString(conditionId);
        dest.writeString(subjectModel);
        dest.writeString(subjectId);
        dest.writeInt(delayType);
        dest.writeString(triggerName);
        dest.writeString(showName);
        dest.writeString(endTimeBand);
        dest.writeInt(delayTime);
        dest.writeInt(isOpen);
        dest.writeInt(isOnline);
        dest.writeInt(status);
        dest.writeInt(subjectType);
        dest.writeString(iconId);
        dest.writeString(prdName);
        dest.writeString(positionId);
        dest.writeString(positionName);
        dest.writeStringList(mutex);
        dest.writeInt(isRecommendAutomation ? 1 : 0);
        dest.writeStringList(subjects);
        dest.writeInt(isUseless);
        dest.writeStringList(rules);
        dest.writeInt(eventType);
        dest.writeInt(endpointId);
        dest.writeString(endpointName);
        dest.writeInt(usageType);
    }
}
