/*
 * A device record that fastjson fills from JSON, using JSONField names for a few keys, and that
 * moves between components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order. Nullable Integer fields carry a presence byte before the
 * value. deviceStatusMap, data and otherFirmwareInfo are not parcelled, so they come back at their
 * initial values. equals and hashCode depend only on did, and getParentPositionId and
 * setParentPositionId share the homePositionId field.
 */
package com.drabevan.ota.firmware.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.util2.JsonUtils;

@Keep
public class BaseDeviceEntity implements Parcelable {
    protected String did = "";
    protected String deviceName = "";
    protected String model = "";
    protected String parentDeviceId = "";
    protected String bindDate = "";
    protected String bindTime = "";
    protected String firmwareVersion = "";
    protected String chipVersion = "";
    @NonNull
    protected String positionId = "";
    /**
     * Holds -1 until a value is set.
     */
    protected int electricQuantity = -1; // 剩余电量
    /**
     * Maps the JSON key "createTime" onto this field.
     */
    @JSONField(name = "createTime")
    protected long createTime = 0L;//创建时间
    public Integer lowBatteryFlag = null;
    /**
     * For type and devicetype, the getters and setters turn null into -1 and 2, so these values
     * also act as the fallbacks.
     */
    public Integer type = -1;
    public Integer devicetype = 2;

    public Integer pwdState = 1;

    /**
     * Holds Integer.MIN_VALUE until a signal value is set.
     */
    protected int zigbeeLevel = Integer.MIN_VALUE;//信号强度

    /**
     * The no-argument constructor seeds this list with LQI_PROPERTY_ID, and setAllPropList
     * replaces its contents.
     */
    protected List<String> propList = new ArrayList<>();
    protected ArrayMap<String, String> deviceStatusMap = new ArrayMap<>();

    /**
     * Holds a JSON array of strings; getCategoryNames joins them.
     */
    public String categoryNames;

    public String isPreventMistakenDelete;// 是否支持误删除功能

    protected String parentDeviceName = "";
    protected String parentModel = "";
    protected String positionName = "";


    private String privacyAgreementUrl;
    protected int state;

    public Object data;

    public static final String SUPPORT_MI_APP_VERSION = "1.3.0";
    public static final String LQI_PROPERTY_ID = "device_lqi";//信号强度属性id
    protected List<OtherFirmwareInfoItem> otherFirmwareInfo;

    protected String homePositionId;
    protected String deviceCount;

    protected int modelType;

    /**
     * Clearing first means a new entity's list is exactly [LQI_PROPERTY_ID]. The Parcel
     * constructor does not run this code.
     */
    public BaseDeviceEntity() {
        this.propList.clear();
        this.propList.add(LQI_PROPERTY_ID);
    }

    /**
     * Returns the live list, so any change a caller makes also changes this entity.
     */
    public List<String> getAllPropList() {
        return propList;
    }

    public String getBindDate() {
        return bindDate;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCategoryNames() {
        // Parses the stored JSON array and joins the entries with no separator. For example,
        // ["Light","Switch"] gives "LightSwitch".
        List<String> categoryNameList = JsonUtils.fromJsonArray(categoryNames, String.class);
        StringBuilder categoryNameStr = new StringBuilder();
        for (String str : categoryNameList) {
            categoryNameStr.append(str);
        }
        return categoryNameStr.toString();
    }

    public String getChipVersion() {
        return chipVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getData() {
        return data;
    }

    /**
     * The annotation on this getter and on setDeviceCount maps the JSON key "subDeviceCount" to
     * deviceCount.
     */
    @JSONField(name = "subDeviceCount")
    public String getDeviceCount() {
        return deviceCount;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ArrayMap<String, String> getDeviceStatusMap() {
        return deviceStatusMap;
    }

    /**
     * Reports 2 when the field is null, which can happen after reading from a Parcel.
     */
    public Integer getDevicetype() {
        return devicetype == null ? 2 : devicetype;
    }

    public String getDid() {
        return did;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHomePositionId() {
        return homePositionId;
    }

    public String getModel() {
        return model;
    }

    public int getModelType() {
        return modelType;
    }

    public List<OtherFirmwareInfoItem> getOtherFirmwareInfo() {
        return otherFirmwareInfo;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public String getParentModel() {
        return parentModel;
    }

    /**
     * Reads homePositionId; setParentPositionId writes that same field.
     */
    public String getParentPositionId() {
        return homePositionId;
    }


    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }


    public int getState() {
        return state;
    }

    /**
     * Reports -1 when the field is null, which can happen after reading from a Parcel.
     */
    public Integer getType() {
        return type == null ? -1 : type;
    }


    /**
     * True only when state is exactly 1; the annotation exposes the value under the key
     * "isOnline".
     */
    @JSONField(name = "isOnline")
    public boolean isOnline() {
        return state == 1;
    }

    /**
     * Passing the list through a HashSet removes duplicates and loses the input order; for
     * example, ["a","b","a"] leaves two entries in hash order. A null argument leaves the list
     * empty, which also drops the seeded LQI entry.
     */
    public void setAllPropList(List<String> allPropList) {
        this.propList.clear();
        if (allPropList != null) {
            this.propList.addAll(new HashSet<>(allPropList));
        }
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setChipVersion(String chipVersion) {
        this.chipVersion = chipVersion;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @JSONField(name = "subDeviceCount")
    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * null is stored as 2, so this setter never leaves devicetype null.
     */
    public void setDevicetype(Integer devicetype) {
        if (devicetype == null) {
            this.devicetype = 2;
        } else {
            this.devicetype = devicetype;
        }
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHomePositionId(String homePositionId) {
        this.homePositionId = homePositionId;
    }

    /**
     * null is stored as "", so model set through here is never null.
     */
    public void setModel(String model) {
        this.model = model == null ? "" : model;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setOtherFirmwareInfo(List<OtherFirmwareInfoItem> otherFirmwareInfo) {
        this.otherFirmwareInfo = otherFirmwareInfo;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    /**
     * Writes homePositionId, the same field that setHomePositionId writes.
     */
    public void setParentPositionId(String parentPositionId) {
        this.homePositionId = parentPositionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * null is stored as -1, so this setter never leaves type null.
     */
    public void setType(Integer type) {
        if (type == null) {
            this.type = -1;
        } else {
            this.type = type;
        }
    }


    /**
     * Debug text only. It leaves out categoryNames, isPreventMistakenDelete, modelType, data and
     * otherFirmwareInfo.
     */
    @Override
    public String toString() {
        return "BaseDeviceEntity{" +
                "did='" + did + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", state=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", positionId='" + positionId + '\'' +
                ", homePositionId='" + homePositionId + '\'' +
                ", electricQuantity=" + electricQuantity +
                ", deviceCount='" + deviceCount + '\'' +
                ", createTime=" + createTime +
                ", lowBatteryFlag=" + lowBatteryFlag +
                ", type=" + type +
                ", devicetype=" + devicetype +
                ", pwdState=" + pwdState +
                ", zigbeeLevel=" + zigbeeLevel +
                ", propList=" + propList +
                ", deviceStatusMap=" + deviceStatusMap +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", parentModel='" + parentModel + '\'' +
                ", positionName='" + positionName + '\'' +
                ", privacyAgreementUrl='" + privacyAgreementUrl + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added on one side
     * without the other shifts every value after it. Field initializers still run here, but the
     * no-argument constructor does not, so propList holds only what was written.
     */
    public BaseDeviceEntity(Parcel in) {
        did = in.readString();
        deviceName = in.readString();
        model = in.readString();
        state = in.readInt();
        parentDeviceId = in.readString();
        bindDate = in.readString();
        bindTime = in.readString();
        firmwareVersion = in.readString();
        chipVersion = in.readString();
        positionId = in.readString();
        homePositionId = in.readString();
        electricQuantity = in.readInt();
        deviceCount = in.readString();
        createTime = in.readLong();
        // A presence byte of 0 means the Integer was null. This assignment skips the setter
        // defaults, so type and devicetype can be null here and their getters cover that case.
        if (in.readByte() == 0) {
            lowBatteryFlag = null;
        } else {
            lowBatteryFlag = in.readInt();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            devicetype = null;
        } else {
            devicetype = in.readInt();
        }
        if (in.readByte() == 0) {
            pwdState = null;
        } else {
            pwdState = in.readInt();
        }
        categoryNames = in.readString();
        isPreventMistakenDelete = in.readString();
        zigbeeLevel = in.readInt();
        // Replaces the initialized list with the one read from the Parcel.
        propList = in.createStringArrayList();
        parentDeviceName = in.readString();
        parentModel = in.readString();
        positionName = in.readString();

        privacyAgreementUrl = in.readString();
        modelType = in.readInt();
    }

    /**
     * The Parcelable framework uses this to rebuild instances, including arrays, from a Parcel.
     */
    public static final Creator<BaseDeviceEntity> CREATOR = new Creator<BaseDeviceEntity>() {
        @Override
        public BaseDeviceEntity createFromParcel(Parcel in) {
            return new BaseDeviceEntity(in);
        }

        @Override
        public BaseDeviceEntity[] newArray(int size) {
            return new BaseDeviceEntity[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of the Parcel constructor. Both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(deviceName);
        dest.writeString(model);
        dest.writeInt(state);
        dest.writeString(parentDeviceId);
        dest.writeString(bindDate);
        dest.writeString(bindTime);
        dest.writeString(firmwareVersion);
        dest.writeString(chipVersion);
        dest.writeString(positionId);
        dest.writeString(homePositionId);
        dest.writeInt(electricQuantity);
        dest.writeString(deviceCount);
        dest.writeLong(createTime);
        // For each nullable Integer, a 0 byte marks null, or a 1 byte is followed by the int
        // value.
        if (lowBatteryFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lowBatteryFlag);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (devicetype == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(devicetype);
        }
        if (pwdState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pwdState);
        }
        dest.writeString(categoryNames);
        dest.writeString(isPreventMistakenDelete);
        dest.writeInt(zigbeeLevel);
        dest.writeStringList(propList);
        dest.writeString(parentDeviceName);
        dest.writeString(parentModel);
        dest.writeString(positionName);

        dest.writeString(privacyAgreementUrl);
        dest.writeInt(modelType);
    }

    /**
     * Identity wins first, so an object always equals itself. Otherwise two entities are equal
     * only when they share the same non-empty did. Two separate objects whose did is null or empty
     * are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BaseDeviceEntity)) {
            return false;
        }

        BaseDeviceEntity o = (BaseDeviceEntity) obj;
        if (TextUtils.isEmpty(o.getDid())) {
            return false;
        }

        return o.getDid().equals(did);
    }

    /**
     * Uses did's hash so that equal entities hash alike, and the identity hash when did is null.
     * Changing did through setDid while the entity is in a hashed collection leaves it under its
     * old hash.
     */
    @Override
    public int hashCode() {
        return did == null ? super.hashCode() : did.hashCode();
    }
}
