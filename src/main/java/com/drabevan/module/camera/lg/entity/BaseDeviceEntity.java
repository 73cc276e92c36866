/*
 * Stores one device both as a Room row in "device_table" and as a Parcelable that fastjson can
 * also map. The persisted columns hold identity, binding, firmware and position data. The @Ignore
 * fields hold live status that the update methods fill from JSON strings: raw property values in
 * deviceStatusMap, parsed widget items in deviceDatakeyDataMap, and a signal level taken from the
 * LQI property. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them. Equality and hashing depend only on did.
 */
package com.drabevan.module.camera.lg.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.utils.JsonParseUtils;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
@Entity(tableName = "device_table")
public class BaseDeviceEntity implements Parcelable {
    /**
     * Primary key, initialised to an empty string so a fresh row never holds a null key; equals
     * and hashCode compare only this value.
     */
    @ColumnInfo(name = "device_id")
    @PrimaryKey
    @NonNull
    protected String did = "";
    @ColumnInfo(name = "device_name")
    protected String deviceName = "";
    @ColumnInfo(name = "model")
    protected String model = "";
    /**
     * Despite the column name this is an int; isOnline treats only 1 as online, setIsOnline writes
     * 1 or 0, and updateSettingValueFromViewDataJSONStr overwrites it from the JSON "state".
     */
    @ColumnInfo(name = "is_online")
    protected int state;
    @ColumnInfo(name = "parent_device_id")
    protected String parentDeviceId = "";
    @ColumnInfo(name = "bind_date")
    protected String bindDate = "";
    @ColumnInfo(name = "bind_time")
    protected String bindTime = "";
    @ColumnInfo(name = "firmware_version")
    protected String firmwareVersion = "";
    @ColumnInfo(name = "chip_version")
    protected String chipVersion = "";
    @ColumnInfo(name = "position_id")
    @NonNull
    protected String positionId = "";
    /**
     * Also read and written through getParentPositionId and setParentPositionId, which reach this
     * same field.
     */
    @ColumnInfo(name = "home_position_id")
    protected String homePositionId;
    /**
     * Starts at -1; neither the Parcel nor updateFromEntity carries it, so an unparcelled copy
     * holds -1.
     */
    @ColumnInfo(name = "electric_quantity")
    protected int electricQuantity = -1;
    /**
     * Kept as a String; its accessors map it to the JSON name "subDeviceCount".
     */
    @ColumnInfo(name = "sub_device_count")
    protected String deviceCount;
    @JSONField(name = "createTime")
    @ColumnInfo(name = "device_create_time")
    protected long createTime = 0;

    /**
     * Nullable; isLowPower is true only when this equals 1, so null and any other value mean not
     * low.
     */
    @ColumnInfo(name = "low_battery_flag")
    public Integer lowBatteryFlag = null;

    /**
     * type, devicetype and pwdState are boxed with defaults -1, 2 and 1, and writeToParcel
     * substitutes those defaults when a value is null.
     */
    @ColumnInfo(name = "type")
    public Integer type = -1;

    @ColumnInfo(name = "devicetype")
    public Integer devicetype = 2;

    @ColumnInfo(name = "pwdState")
    public Integer pwdState = 1;

    /**
     * Integer.MIN_VALUE marks "no reading"; the update methods replace it only when the LQI
     * property holds digits alone.
     */
    @Ignore
    protected int zigbeeLevel = Integer.MIN_VALUE;

    /**
     * The no-arg constructor seeds this with LQI_PROPERTY_ID; getAllPropList hands out this live
     * list rather than a copy.
     */
    @Ignore
    protected final List<String> propList = new ArrayList<>();


    /**
     * Property key to raw value; filled by the update methods and carried through the Parcel as a
     * count followed by pairs.
     */
    @Ignore
    protected ArrayMap<String, String> deviceStatusMap = new ArrayMap<>();

    /**
     * dataKey to parsed WidgetData; absent from the Parcel and from updateFromEntity, so copies
     * start with an empty map.
     */
    @Ignore
    protected ArrayMap<String, WidgetData> deviceDatakeyDataMap = new ArrayMap<>();

    /**
     * 父设备名称
     */
    @Ignore
    protected String parentDeviceName = "";

    /**
     * 父设备型号
     */
    @Ignore
    protected String parentModel = "";

    /**
     * 位置的名称
     */
    @Ignore
    protected String positionName = "";

    /**
     * Not a column, but it is still written to and read from the Parcel.
     */
    @Ignore
    private String privacyAgreementUrl;

    public static final String KEY_GATEWAY_BELONG_TO = "gateway_belong_to";
    public static final String KEY_POSITION_BELONG_TO = "position_belong_to";
    public static final String KEY_SUBDEVICE_COUNT = "subdevice_count";
    public static final String KEY_DEVICE_NAME = "tag_device_name";
    public static final String KEY_DEVICE_PROTOCOL = "device_protocol";
    public static final String KEY_SERIAL_NUMBER = "serial_number";
    public static final String KEY_FIRMWAREVERSION = "firmwareVersion";


    /**
     * LQI_PROPERTY_ID is the key that feeds zigbeeLevel, and DEVICE_OFFLINE_STATE receives the
     * "state" string from view data.
     */
    public static final String KEY_ZIGBEE_SIGNAL = "zigbee_signal";
    public static final String LQI_PROPERTY_ID = "device_lqi";
    public static final String VOLTAGE_PROPERTY_ID = "device_voltage";
    public static final String RESET_CNT_PROPERTY_ID = "device_reset_cnt";
    public static final String SEND_ALL_CNT_PROPERTY_ID = "device_send_all_cnt";
    public static final String SEND_FAIL_CNT_PROPERTY_ID = "device_send_fail_cnt";
    public static final String SEND_RETRY_CNT_PROPERTY_ID = "device_send_retry_cnt";
    public static final String CUR_STATE_PROPERTY_ID = "device_cur_state";
    public static final String PV_STATE_PROPERTY_ID = "device_pv_state";
    public static final String PRE_STATE_PROPERTY_ID = "device_pre_state";
    public static final String CCA_PROPERTY_ID = "device_cca";
    public static final String DEVICE_OFFLINE_STATE = "device_offline_status";
    public static final String POWER_TX_PROPERTY_ID = "device_power_tx";
    public static final String I_AM_PROPERTY_ID = "device_i_am";
    public static final String KEY_SLEEP_SET = "sleep_set";
    public static final String KEY_SUPPORT_MI_APP = "support_mi_app";
    public static final String SUPPORT_MI_APP_VERSION = "1.3.0";
    public static final String CHIP_TEMPERATURE_PROPERTY_ID = "device_chip_temperature";
    public static final String PROP_POWER_STATUS_ID = "8.0.2015";
    public static final String PROP_PROTECT_OPTION = "8.0.2014";
    public static final String PROP_BATTERY_PROPERTY_ID = "device_battery_power";
    public static final String PROP_LIST_UINT32 = "8.0.2016";

    /**
     * Rebuilds entities through the Parcel constructor, so the field order there governs decoding.
     */
    public static final Parcelable.Creator<BaseDeviceEntity> CREATOR = new Parcelable.Creator<BaseDeviceEntity>() {
        @Override
        public BaseDeviceEntity createFromParcel(Parcel source) {
            return new BaseDeviceEntity(source);
        }

        @Override
        public BaseDeviceEntity[] newArray(int size) {
            return new BaseDeviceEntity[size];
        }
    };

    public BaseDeviceEntity() {
        propList.clear();
        propList.add(LQI_PROPERTY_ID);
    }

    /**
     * Fields that are not in the Parcel keep their initialisers: electricQuantity -1,
     * lowBatteryFlag and deviceCount null, parentDeviceName and positionName empty. The three
     * boxed ints always come back non-null.
     */
    @Ignore
    public BaseDeviceEntity(Parcel in) {
        did = in.readString();
        deviceName = in.readString();
        model = in.readString();
        state = in.readInt();
        parentDeviceId = in.readString();
        parentModel = in.readString();
        bindDate = in.readString();
        bindTime = in.readString();
        firmwareVersion = in.readString();
        chipVersion = in.readString();
        // Each map entry follows its count as a key then a value; for example, two entries arrive
        // as 2, k1, v1, k2, v2.
        int len = in.readInt();
        deviceStatusMap = new ArrayMap<>(len);
        for (int i = 0; i < len; i++) {
            String key = in.readString();
            String value = in.readString();
            deviceStatusMap.put(key, value);
        }
        createTime = in.readLong();
        positionId = in.readString();
        homePositionId = in.readString();
        zigbeeLevel = in.readInt();
        type = in.readInt();
        devicetype = in.readInt();
        pwdState = in.readInt();
        privacyAgreementUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(deviceName);
        dest.writeString(model);
        dest.writeInt(state);
        dest.writeString(parentDeviceId);
        dest.writeString(parentModel);
        dest.writeString(bindDate);
        dest.writeString(bindTime);
        dest.writeString(firmwareVersion);
        dest.writeString(chipVersion);
        // The size goes first so the reader knows how many pairs to read and can presize the map.
        dest.writeInt(deviceStatusMap.size());
        for (Map.Entry<String, String> entry : deviceStatusMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeLong(createTime);

        dest.writeString(positionId);
        dest.writeString(homePositionId);
        dest.writeInt(zigbeeLevel);
        // writeInt takes a primitive, so unboxing a null would throw; each null is therefore
        // written as its field's default.
        dest.writeInt(type == null ? -1 : type);
        dest.writeInt(devicetype == null ? 2 : devicetype);
        dest.writeInt(pwdState == null ? 1 : pwdState);
        dest.writeString(privacyAgreementUrl);
    }

    public void initAttr() {

    }

    /**
     * Same instance is equal even with an empty did, because the identity check comes before the
     * did check.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        if (this == object) {
            return true;
        }

        if (!(object instanceof BaseDeviceEntity)) {
            return false;
        }

        BaseDeviceEntity mobjBaseDeviceEntity = (BaseDeviceEntity) object;
        // Another entity whose did is empty or null is never equal, so two fresh entities with an
        // empty did compare unequal.
        if (TextUtils.isEmpty(mobjBaseDeviceEntity.getDid())) {
            return false;
        }

        return mobjBaseDeviceEntity.getDid().equals(did);
    }

    /**
     * Changes the caller makes to the returned list change this entity's list.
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

    public String getChipVersion() {
        return chipVersion;
    }

    public long getCreateTime() {
        return createTime;
    }


    public WidgetData getDataByDataKey(String datakey) {
        return deviceDatakeyDataMap.get(datakey);
    }

    @JSONField(name = "subDeviceCount")
    public String getDeviceCount() {
        return deviceCount;
    }

    public ArrayMap<String, WidgetData> getDeviceDatakeyDataMap() {
        return deviceDatakeyDataMap;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ArrayMap<String, String> getDeviceStatusMap() {
        return deviceStatusMap;
    }

    /**
     * A null field is reported as 2, matching the setter and the Parcel default.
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
     * Alias for homePositionId; no separate field exists.
     */
    public String getParentPositionId() {//位置id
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

    public Integer getPwdState() {
        return pwdState;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns null when the key was never stored, as well as when a null value was stored.
     */
    public String getStatusByPropName(String propName) {
        return deviceStatusMap.get(propName);
    }

    public Integer getType() {
        // A null field is reported as -1, matching the setter and the Parcel default.
        return type == null ? -1 : type;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because entities with the same did hash alike; a null did falls back
        // to the identity hash.
        return did == null ? super.hashCode() : did.hashCode();
    }

    public boolean isLowPower() {
        if (lowBatteryFlag != null && lowBatteryFlag == 1) {
            return true;
        }
        return false;
    }

    /**
     * Exposed to JSON as "isOnline"; for example, a state of 2 reads as offline because only
     * exactly 1 counts.
     */
    @JSONField(name = "isOnline")
    public boolean isOnline() {
        return state == 1;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setChipVersion(String chipVersion) {
        this.chipVersion = chipVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @JSONField(name = "subDeviceCount")
    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * A null argument stores 2 so the column never holds null through this path.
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
     * JSON "isOnline" true becomes state 1 and false becomes 0, the inverse of isOnline.
     */
    @JSONField(name = "isOnline")
    public void setIsOnline(boolean isOnline) {
        this.state = isOnline ? 1 : 0;
    }

    /**
     * A null model becomes an empty string.
     */
    public void setModel(String model) {
        if (model == null) {
            model = "";
        }
        this.model = model;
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
     * Writes homePositionId, the same field setHomePositionId writes.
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

    public void setPwdState(Integer pwdState) {
        this.pwdState = pwdState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(Integer type) {
        if (type == null) {
            this.type = -1;
        } else {
            this.type = type;
        }
    }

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
                ", deviceDatakeyDataMap=" + deviceDatakeyDataMap +
                ", parentDeviceName='" + parentDeviceName + '\'' +
                ", parentModel='" + parentModel + '\'' +
                ", positionName='" + positionName + '\'' +
                ", privacyAgreementUrl='" + privacyAgreementUrl + '\'' +
                '}';
    }

    /**
     * Copies another entity's fields into this one, but merges its status map with putAll instead
     * of replacing it, so keys found only here survive. electricQuantity, lowBatteryFlag,
     * pwdState, zigbeeLevel, propList and deviceDatakeyDataMap are not copied.
     */
    public void updateFromEntity(BaseDeviceEntity subdeviceEntity) {
        if (subdeviceEntity == null) {
            return;
        }

        this.did = subdeviceEntity.getDid();
        this.deviceName = subdeviceEntity.getDeviceName();
        this.model = subdeviceEntity.getModel();
        this.parentDeviceId = subdeviceEntity.getParentDeviceId();
        this.parentModel = subdeviceEntity.getParentModel();
        this.parentDeviceName = subdeviceEntity.getParentDeviceName();
        this.state = subdeviceEntity.state;
        this.bindDate = subdeviceEntity.getBindDate();
        this.bindTime = subdeviceEntity.getBindTime();
        this.firmwareVersion = subdeviceEntity.getFirmwareVersion();
        this.chipVersion = subdeviceEntity.getChipVersion();
        this.createTime = subdeviceEntity.getCreateTime();
        this.homePositionId = subdeviceEntity.getHomePositionId();
        this.positionId = subdeviceEntity.getPositionId();
        this.positionName = subdeviceEntity.getPositionName();
        this.deviceCount = subdeviceEntity.getDeviceCount();
        this.deviceStatusMap.putAll(subdeviceEntity.getDeviceStatusMap());
        // Read through the getters, so a null source value arrives here as -1 or 2.
        this.type = subdeviceEntity.getType();
        this.devicetype = subdeviceEntity.getDevicetype();
        this.privacyAgreementUrl = subdeviceEntity.getPrivacyAgreementUrl();
    }

    /**
     * Merges a flat JSON object of property values into deviceStatusMap, then refreshes
     * zigbeeLevel from the LQI entry.
     */
    public void updatePropFromJSONStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            //不应该出现这种情况
            Logs.e(" 别瞎搞。。没数据更新个篮子");
            return;
        }

        // The raw Map keeps whatever value types fastjson produced, and putAll then places them in
        // the String-typed map without conversion.
        Map map = JSON.parseObject(jsonStr, HashMap.class);
        deviceStatusMap.putAll(map);
        Logs.i("json:" + jsonStr, "deviceStatusMap:" + deviceStatusMap);

        // Any failure, including a value that is not a String or a digit string too long for an
        // int, leaves zigbeeLevel at its previous value.
        try {
            String zigBeeValue = deviceStatusMap.get(LQI_PROPERTY_ID);
            if (!TextUtils.isEmpty(zigBeeValue)) {
                // Only plain digits pass: "87" gives 87, while "-3" or "8.5" is skipped and the
                // old level stays.
                if (TextUtils.isDigitsOnly(zigBeeValue)) {
                    zigbeeLevel = Integer.parseInt(zigBeeValue);
                }
            }
        } catch (Exception e) {
            //nothing.
        }
    }

    /**
     * Expects an object with an optional "state" string and a "data" array whose items carry
     * "dataKey" and "value". Each item goes into both maps, and a later item with the same dataKey
     * overwrites an earlier one. Without a "data" array the method returns after storing state,
     * and zigbeeLevel is not refreshed.
     */
    public void updatePropFromViewDataJSONStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            //不应该出现这种情况
            Logs.e(" 别瞎搞。。没数据更新个篮子");
            return;
        }

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject == null) {
            return;
        }
        // Stored as text under DEVICE_OFFLINE_STATE; unlike the settings variant, this method
        // leaves the state field untouched.
        String deviceState = jsonObject.getString("state");
        if (deviceState != null) {
            deviceStatusMap.put(DEVICE_OFFLINE_STATE, deviceState);
        }
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                deviceStatusMap.put(itemObject.getString("dataKey"), itemObject.getString("value"));
                // The whole item is turned back into a JSON string and parsed again into
                // WidgetData.
                deviceDatakeyDataMap.put(itemObject.getString("dataKey"), JsonParseUtils.fromJson(itemObject.toJSONString(), WidgetData.class));
            }
        } else {
            return;
        }
        try {
            String zigBeeValue = deviceStatusMap.get(LQI_PROPERTY_ID);
            if (!TextUtils.isEmpty(zigBeeValue)) {
                if (TextUtils.isDigitsOnly(zigBeeValue)) {
                    zigbeeLevel = Integer.parseInt(zigBeeValue);
                }
            }
        } catch (Exception e) {
            //nothing.
        }
    }

    /**
     * Updates only the state field and deviceDatakeyDataMap; deviceStatusMap and zigbeeLevel are
     * left as they were.
     */
    public void updateSettingValueFromViewDataJSONStr(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            //不应该出现这种情况
            Logs.e(" 别瞎搞。。没数据更新个篮子");
            return;
        }
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        if (jsonObject == null) {
            return;
        }
        // getIntValue yields 0 when "state" is absent, so a payload without it makes isOnline
        // report false.
        state = jsonObject.getIntValue("state");
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                deviceDatakeyDataMap.put(itemObject.getString("dataKey"), JsonParseUtils.fromJson(itemObject.toJSONString(), WidgetData.class));
            }
        }
    }

    /**
     * A null or empty key is ignored, but a null value is stored, after which getStatusByPropName
     * returns null for that key.
     */
    public void updateSingleDeviceProp(String dataKey, String value) {
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }
        deviceStatusMap.put(dataKey, value);
    }
}
