/*
 * Holds one device's stored record together with its live property values. Room persists the
 * column-annotated fields in device_table, while @Ignore fields live only in memory. Parcelable
 * copies a subset of fields through writeToParcel and the Parcel constructor, which must read in
 * exactly the order the writer writes. Live values arrive as JSON through the three update parsers
 * or as single-key updates. They are kept in two maps keyed by property or data key,
 * deviceStatusMap for raw strings and deviceDatakeyDataMap for WidgetData, and the LQI entry is
 * also parsed into zigbeeLevel for the signal description. Equality and hashing go by the device
 * id alone.
 */
package com.evririo.melnovik.application.base;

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
import com.drabevan.external.utils.FormatUtils;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.device.bean.ConfigDataKeyMap;
import com.evririo.melnovik.device.devicepage.zigbee.SignalLevel;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model: 实际android数据库
 */
@Keep
@Entity(tableName = "device_table")
public class BaseDeviceEntity implements Parcelable {

    public static final int DEVICE_TYPE_MELNOVIK_SPEC = 15;
    /**
     * Property id constants. Within this class only LQI_PROPERTY_ID is referenced: the no-arg
     * constructor seeds propList with it, and both JSON property parsers read its value into
     * zigbeeLevel.
     */
    public static final String PROP_PROTECT_OPTION = "8.0.2014";
    public static final String PROP_POWER_STATUS_ID = "8.0.2015";
    public static final String PROP_LIST_UINT32 = "8.0.2016";
    public static final String PROP_BATTERY_PROPERTY_ID = "device_battery_power";
    public static final String LQI_PROPERTY_ID = "device_lqi";
    public static final String I_AM_PROPERTY_ID = "device_i_am";
    public static final String CUR_STATE_PROPERTY_ID = "device_cur_state";
    public static final String PRE_STATE_PROPERTY_ID = "device_pre_state";
    public static final String PV_STATE_PROPERTY_ID = "device_pv_state";
    public static final String SEND_ALL_CNT_PROPERTY_ID = "device_send_all_cnt";
    public static final String SEND_FAIL_CNT_PROPERTY_ID = "device_send_fail_cnt";
    public static final String SEND_RETRY_CNT_PROPERTY_ID = "device_send_retry_cnt";
    public static final String POWER_TX_PROPERTY_ID = "device_power_tx";
    public static final String CCA_PROPERTY_ID = "device_cca";
    public static final String RESET_CNT_PROPERTY_ID = "device_reset_cnt";
    public static final String CHIP_TEMPERATURE_PROPERTY_ID = "device_chip_temperature";
    public static final String VOLTAGE_PROPERTY_ID = "device_voltage";

    // widget data key
    // 电池电量
    public static final String KEY_BLE_LOCK_BATTERY = "lock_device_battery";
    //zigbee 信号
    public static final String KEY_ZIGBEE_SIGNAL = "zigbee_signal";
    public static final String KEY_SUBDEVICE_COUNT = "subdevice_count";
    public static final String KEY_GATEWAY_BELONG_TO = "gateway_belong_to";
    public static final String KEY_POSITION_BELONG_TO = "position_belong_to";
    // 序列号
    public static final String KEY_SERIAL_NUMBER = "serial_number";
    public static final String KEY_SN_SERIAL_NUMBER = "sn_serial_number";
    //是否支持MI
    public static final String KEY_SUPPORT_MI_APP = "support_mi_app";
    public static final String KEY_FIRMWAREVERSION = "firmwareVersion";
    public static final String KEY_CREATE_GROUP = "support_create_group";
    public static final String KEY_SLEEP_SET = "sleep_set";
    public static final String KEY_DEVICE_PROTOCOL = "device_protocol";
    /**
     * Data key under which updatePropFromViewDataJSONStr and updateSettingValueFromViewDataJSONStr
     * store the payload's top-level "state" value, so that value can be read like any other data
     * key.
     */
    public static final String DEVICE_OFFLINE_STATE = "device_offline_status";
    public static final String KEY_DEVICE_NAME = "tag_device_name";
    public static final String SUPPORT_MI_APP_VERSION = "1.3.0";

    /**
     * Primary key, so it must never be null for Room. It defaults to "" for a fresh entity, and
     * equals and hashCode are built on it alone.
     */
    @NonNull
    @ColumnInfo(name = "device_id")
    @PrimaryKey
    protected String did = "";
    /**
     * This may become null through setDeviceName, but getDeviceName reports null as "".
     */
    @ColumnInfo(name = "device_name")
    protected String deviceName = "";
    /**
     * Serialized to and from JSON under the name "originalName" rather than the field name.
     */
    @JSONField(name = "originalName")
    @ColumnInfo(name = "origin_name")
    protected String originName = "";
    /**
     * setModel turns null into "", so a model set through the setter is never null.
     */
    @ColumnInfo(name = "model")
    protected String model = "";
    /**
     * 0:不在线 1:在线
     */
    @ColumnInfo(name = "is_online")
    protected int state = 0;
    /**
     * 设备的父设备的did
     */
    @ColumnInfo(name = "parent_device_id")
    protected String parentDeviceId = "";
    /**
     * 绑定日期
     */
    @ColumnInfo(name = "bind_date")
    protected String bindDate = "";
    /**
     * 绑定时间
     */
    @ColumnInfo(name = "bind_time")
    protected String bindTime = "";
    /**
     * 固件版本
     */
    @ColumnInfo(name = "firmware_version")
    protected String firmwareVersion = "";
    /**
     * soc 版本
     */
    @ColumnInfo(name = "chip_version")
    protected String chipVersion = "";
    /***
     * 所在家庭id
     */
    @ColumnInfo(name = "home_position_id")
    protected String homePositionId;
    /**
     * 设备所在房间id
     */
    @NonNull
    @ColumnInfo(name = "position_id")
    protected String positionId = "";
    /**
     * 电量
     */
    @ColumnInfo(name = "electric_quantity")
    protected int electricQuantity = -1;
    /**
     * 子设备数量
     */
    @ColumnInfo(name = "sub_device_count")
    protected String deviceCount;
    /**
     * 时间戳
     */
    @JSONField(name = "createTime")
    @ColumnInfo(name = "device_create_time")
    protected long createTime = 0;
    /**
     * 低电量通知 0:未通知 1:低电量通知
     */
    @ColumnInfo(name = "low_battery_flag")
    public Integer lowBatteryFlag = null;
    /**
     * Defaults to -1, and getType, setType and writeToParcel all substitute -1 for null, so
     * readers never see null through those paths.
     */
    @ColumnInfo(name = "type")
    public Integer type = -1;
    /**
     * Defaults to 2, and null is replaced by 2 in the getter, the setter and the parcel writer.
     * getRealDeviceType treats the value 2 as the case where modelType may take over.
     */
    @ColumnInfo(name = "devicetype")
    public Integer devicetype = 2;
    /**
     * Defaults to 1 here, but writeToParcel writes 0 when it is null, so a null value comes back
     * from a parcel as 0.
     */
    @ColumnInfo(name = "pwdState")
    public Integer pwdState = 1;
    /**
     * Persisted in its own column and written last to the parcel, which is why the Parcel
     * constructor also reads it last.
     */
    @ColumnInfo(name = "usage_type")
    protected int usageType;

    /**
     * Holds the text of a JSON string array; getCategoryNames returns the decoded, joined form
     * rather than this raw text.
     */
    @ColumnInfo(name = "categoryNames")
    public String categoryNames;
    @ColumnInfo(name = "categoryValue")
    public String categoryValue = "";
    @Ignore
    public String isPreventMistakenDelete;
    /**
     * zigbee信号强度
     */
    @Ignore
    protected int zigbeeLevel = Integer.MIN_VALUE;

    /**
     * 属性支持列表
     */
    @Ignore
    protected final List<String> propList = new ArrayList<>();
    /**
     * 属性名到属性值的映射
     */
    @Ignore
    protected ArrayMap<String, String> deviceStatusMap = new ArrayMap<>();
    /**
     * One WidgetData per data key. It is kept in step with deviceStatusMap by the single-key
     * updaters. It is not written to the parcel, so a parcelled copy starts with this map empty.
     */
    @Ignore
    protected ArrayMap<String, WidgetData> deviceDatakeyDataMap = new ArrayMap<>();
    /**
     * Persisted and copied by updateFromEntity, but not included in the parcel.
     */
    @ColumnInfo(name = "xcode")
    protected String xcode;
    /**
     * 需要刷新的widgetdatakey
     */
    @Ignore
    protected Set<String> refreshDataKeys = new HashSet<>();
    /**
     * Translates a UI data key into the key sent in commands; see getCommandDataKey. It is not
     * persisted and not parcelled.
     */
    @Ignore
    private ConfigDataKeyMap<String, String> dataKeyMap = new ConfigDataKeyMap<>();
    /**
     * In memory only: not stored by Room and not parcelled, but carried over by updateFromEntity.
     */
    @Ignore
    protected String parentDeviceName = "";
    /**
     * 父设备model
     */
    @Ignore
    protected String parentModel = "";
    /**
     * 设备所在位置名称
     */
    @Ignore
    protected String positionName = "";
    /**
     * 型号类型
     */
    @Ignore
    protected int modelType;
    /**
     * Not stored by Room, but included in the parcel and copied by updateFromEntity.
     */
    @Ignore
    protected String modelName;


    /**
     * A boxed Integer; writeToParcel writes 0 for null, so after a parcel round trip it is never
     * null.
     */
    @Ignore
    protected Integer isExistsFaq = 0;
    /**
     * Same null-to-0 handling in the parcel as isExistsFaq.
     */
    @Ignore
    protected Integer supportMaterial = 0;
    @Ignore
    protected String manualUrl = "";
    @Ignore
    private String privacyAgreementUrl;
    @Ignore
    private String termContent;

    /**
     * An arbitrary object. The parcel carries it only as JSON text with no class name, and the
     * reader rebuilds it with Object.class as the target, so the original runtime class does not
     * survive a parcel round trip.
     */
    @Ignore
    public Object data;
    @Ignore
    public Boolean ifSelectedAsSyncRouter = false;     //判断是否作为同步网关进行选择过


    /**
     * Empties both value maps but leaves state, zigbeeLevel, propList and refreshDataKeys
     * untouched. Both view-data parsers call this before refilling the maps, so their results
     * replace earlier values instead of merging with them.
     */
    public void clearData() {
        if (deviceStatusMap != null) {
            deviceStatusMap.clear();
        }
        if (deviceDatakeyDataMap != null) {
            deviceDatakeyDataMap.clear();
        }
    }


    /**
     * 构造函数
     */
    public BaseDeviceEntity() {
        // At this point propList is the freshly initialized empty list, so clear-then-add leaves
        // exactly one entry, the LQI id. The Parcel constructor does not run this, so parcelled
        // copies start with an empty propList.
        propList.clear();
        propList.add(LQI_PROPERTY_ID);
    }

    /**
     * Must read every value in exactly the order writeToParcel writes it; adding, removing or
     * reordering a field on one side misaligns all the reads after it. Fields the writer skips,
     * such as electricQuantity, lowBatteryFlag, deviceCount, xcode, positionName and
     * categoryNames, keep their initializer defaults.
     */
    @Ignore
    public BaseDeviceEntity(Parcel in) {
        did = in.readString();
        deviceName = in.readString();
        originName = in.readString();
        model = in.readString();
        state = in.readInt();
        parentDeviceId = in.readString();
        parentModel = in.readString();
        bindDate = in.readString();
        bindTime = in.readString();
        firmwareVersion = in.readString();
        chipVersion = in.readString();
        // The map is written as a count followed by that many key/value string pairs. A count of 0
        // yields an empty map, and the count also presizes the ArrayMap.
        int statusMapLen = in.readInt();
        deviceStatusMap = new ArrayMap<>(statusMapLen);
        for (int i = 0; i < statusMapLen; i++) {
            String key = in.readString();
            String value = in.readString();
            deviceStatusMap.put(key, value);
        }
        createTime = in.readLong();
        positionId = in.readString();
        homePositionId = in.readString();
        zigbeeLevel = in.readInt();
        // The writer already replaced null with -1, 2 and 0 for these three fields, so plain
        // readInt is enough and the boxed fields come back non-null.
        type = in.readInt();
        devicetype = in.readInt();
        pwdState = in.readInt();
        privacyAgreementUrl = in.readString();
        modelType = in.readInt();
        termContent = in.readString();
        modelName = in.readString();
        isExistsFaq = in.readInt();
        supportMaterial = in.readInt();
        manualUrl = in.readString();
        // The writer puts an empty string when data is null, and the isEmpty check keeps data null
        // in that case instead of parsing it.
        String xData = in.readString();
        if (!TextUtils.isEmpty(xData)) {
            data = JsonsKt.toBean(xData, Object.class);
        }
        usageType = in.readInt();
    }


    /**
     * 初始化属性
     */
    public void initAttr() {

    }


    /**
     * Returns the live list, not a copy, so callers' changes affect this entity.
     */
    public List<String> getAllPropList() {
        return propList;
    }

    /**
     * Deduplicates through a HashSet, so repeated ids collapse to one and the incoming order is
     * not kept. The list is cleared first, so the default LQI entry survives only if values
     * contain it. A null argument leaves the list empty.
     */
    public void setAllPropList(List<String> values) {
        propList.clear();
        if (values != null) {
            propList.addAll(new HashSet<>(values));
        }
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDeviceName() {
        return (deviceName == null ? "" : deviceName);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = (model == null ? "" : model);
    }

    /**
     * Only a state of exactly 1 counts as online. Through JSON the name isOnline maps onto state
     * as 1 or 0.
     */
    @JSONField(name = "isOnline")
    public boolean isOnline() {
        return (state == 1);
    }

    @JSONField(name = "isOnline")
    public void setIsOnline(boolean isOnline) {
        this.state = isOnline ? 1 : 0;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getParentDeviceName() {
        return parentDeviceName;
    }

    public void setParentDeviceName(String parentDeviceName) {
        this.parentDeviceName = parentDeviceName;
    }

    public String getParentModel() {
        return parentModel;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores any int without checking it; isOnline still reports true only for 1.
     */
    public void setState(int isOnline) {
        this.state = isOnline;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getChipVersion() {
        return chipVersion;
    }

    public void setChipVersion(String chipVersion) {
        this.chipVersion = chipVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * homePositionId is also exposed as getParentPositionId/setParentPositionId, so both pairs
     * read and write the same field.
     */
    public String getHomePositionId() {
        return homePositionId;
    }

    public void setHomePositionId(String positionId) {
        this.homePositionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    /**
     * 子设备数量
     */
    @JSONField(name = "subDeviceCount")
    public String getDeviceCount() {
        return deviceCount;
    }

    /**
     * 子设备数量
     */
    @JSONField(name = "subDeviceCount")
    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * Returns false both when the flag is null and when it holds any value other than 1.
     */
    public boolean isLowPower() {
        return lowBatteryFlag != null && lowBatteryFlag == 1;
    }

    /**
     * Returns the live map; updates made through it bypass deviceDatakeyDataMap and zigbeeLevel.
     */
    public ArrayMap<String, String> getDeviceStatusMap() {
        return deviceStatusMap;
    }

    /**
     * Ignores a null or empty propId. Otherwise it writes the raw value and then either updates
     * the existing WidgetData in place, keeping its other fields and clearing its loading flag, or
     * adds a new one. It does not touch refreshDataKeys or zigbeeLevel, even for the LQI key.
     */
    public void updateSingleDeviceProp(String propId, String value) {
        if (TextUtils.isEmpty(propId)) {
            return;
        }
        deviceStatusMap.put(propId, value);
        WidgetData widgetData = deviceDatakeyDataMap.get(propId);
        if (widgetData != null) {
            widgetData.setValue(value);
            widgetData.setLoading(false);
        } else {
            deviceDatakeyDataMap.put(propId, new WidgetData(propId, value));
        }
    }

    /**
     * Ignores only a null widget, with no check on propId. For an existing key, only the value and
     * loading state are copied onto the held WidgetData and the argument's other fields are
     * dropped. For a new key, the argument object itself is stored.
     */
    public void updateSingleWidgetData(String propId, WidgetData widgetData) {
        if (widgetData == null) return;
        WidgetData data = deviceDatakeyDataMap.get(propId);
        deviceStatusMap.put(propId, widgetData.getValue());
        if (data != null) {
            data.setValue(widgetData.getValue());
            data.setLoading(false);
        } else {
            deviceDatakeyDataMap.put(propId, widgetData);
        }
    }

    /**
     * zigbee信号强度对应的描述
     */
    public int getDescriptionByZigbeeLevel() {
        // Passes zigbeeLevel to SignalLevel.signalTextRes. zigbeeLevel stays Integer.MIN_VALUE
        // until an LQI value has been parsed, so that is what the lookup receives before then.
        return SignalLevel.signalTextRes(zigbeeLevel);
    }

    /**
     * 属性数据更新，并同步zigbee信号强度
     *
     * @param json 属性名到属性值的json
     */
    public void updatePropFromJSONStr(String json) {
        // Merges into deviceStatusMap: keys absent from the JSON keep their old values, and
        // deviceDatakeyDataMap is left as it is. Empty input is logged and ignored.
        if (TextUtils.isEmpty(json)) {
            Logs.e(new Object[]{" 别瞎搞。。没数据更新个篮子"});
            return;
        }
        HashMap<String, String> propMap = (HashMap<String, String>) JSON.parseObject(json, HashMap.class);
        deviceStatusMap.putAll(propMap);
        Logs.i(new Object[]{"json:" + json, "deviceStatusMap:" + deviceStatusMap});
        try {
            // The LQI is read from the merged map, so an LQI stored earlier is parsed again even
            // when this JSON lacks one. isDigitsOnly rejects values such as "-5", leaving
            // zigbeeLevel as it was. A digit string too large for an int, such as "99999999999",
            // makes parseInt throw, and the catch likewise keeps the old level.
            String lqi = deviceStatusMap.get(LQI_PROPERTY_ID);
            if (!TextUtils.isEmpty(lqi)) {
                if (TextUtils.isDigitsOnly(lqi)) {
                    zigbeeLevel = Integer.parseInt(lqi);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Two entities are equal when the other's id is non-empty and matches this one's, whatever
     * their subclass. An entity with an empty id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        // 对象地址一致
        else if (this == obj)
            return true;

            // 非同一类型
        else if (!(obj instanceof BaseDeviceEntity)) {
            return false;
        }

        BaseDeviceEntity info = (BaseDeviceEntity) obj;
        if (TextUtils.isEmpty(info.getDid())) {
            return false;
        }
        // 设备ID一致
        if (info.getDid().equals(this.did)) {
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Consistent with equals for non-null ids, since both use did. An empty id hashes to 0.
        return did == null ? super.hashCode() : did.hashCode();
    }


    /**
     * 解析界面数据：读取 "state" 与 "data" 数组中的 dataKey/value
     *
     * @param json 界面数据json
     */
    public void updatePropFromViewDataJSONStr(String json) {
        // Expects an object with a "state" value and a "data" array whose elements carry "dataKey"
        // and "value". Unlike updatePropFromJSONStr, it replaces both maps through clearData. It
        // only adds to refreshDataKeys, so keys pile up across calls until a caller clears the
        // set.
        if (TextUtils.isEmpty(json)) {
            Logs.e(new Object[]{" 别瞎搞。。没数据更新个篮子"});
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject == null) return;
        clearData();
        // The local state shadows the field, hence this.state. Only a numeric string changes the
        // field, for example "1" makes the device online. A non-numeric but non-null string is
        // still stored in both maps.
        String state = jsonObject.getString("state");
        if (FormatUtils.INSTANCE.isNumeric(state)) {
            this.state = Integer.parseInt(state);
        }
        if (state != null) {
            deviceStatusMap.put(DEVICE_OFFLINE_STATE, state);
            deviceDatakeyDataMap.put(DEVICE_OFFLINE_STATE, new WidgetData(DEVICE_OFFLINE_STATE, state));
            refreshDataKeys.add(DEVICE_OFFLINE_STATE);
        }
        // When "data" is missing the method returns before the LQI step, so zigbeeLevel keeps its
        // earlier value.
        JSONArray dataArray = jsonObject.getJSONArray("data");
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                jsonObject = dataArray.getJSONObject(i);
                deviceStatusMap.put(jsonObject.getString("dataKey"), jsonObject.getString("value"));
                // Each whole element is re-serialized and bound to WidgetData, so the widget
                // receives every field the element has that WidgetData maps. deviceStatusMap keeps
                // only the element's value string.
                WidgetData widgetdata = JSON.parseObject(jsonObject.toJSONString(), WidgetData.class);
                deviceDatakeyDataMap.put(jsonObject.getString("dataKey"), widgetdata);
                refreshDataKeys.add(jsonObject.getString("dataKey"));
            }
        } else {
            return;
        }
        try {
            // clearData has already emptied the map, so only an LQI present in this payload can
            // change zigbeeLevel; the parsing rules match updatePropFromJSONStr.
            String lqi = deviceStatusMap.get(LQI_PROPERTY_ID);
            if (!TextUtils.isEmpty(lqi)) {
                if (TextUtils.isDigitsOnly(lqi)) {
                    zigbeeLevel = Integer.parseInt(lqi);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析设置界面数据，只更新 deviceDatakeyDataMap
     *
     * @param json 界面数据json
     */
    public void updateSettingValueFromViewDataJSONStr(String json) {
        // clearData also empties deviceStatusMap, which this method never refills, so afterwards
        // getStatusByPropName returns null for every key. refreshDataKeys and zigbeeLevel are left
        // unchanged.
        if (TextUtils.isEmpty(json)) {
            Logs.e(new Object[]{" 别瞎搞。。没数据更新个篮子"});
            return;
        }
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject == null) return;
        clearData();

        // getIntValue yields 0 for a missing "state", so an absent state marks the device offline.
        state = jsonObject.getIntValue("state");
        JSONArray dataArray = jsonObject.getJSONArray("data");
        // The state is stored as its decimal text, for example 1 becomes "1", and this entry is
        // written even when "data" is missing.
        deviceDatakeyDataMap.put(DEVICE_OFFLINE_STATE, new WidgetData(DEVICE_OFFLINE_STATE, String.valueOf(state)));
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                jsonObject = dataArray.getJSONObject(i);
                deviceDatakeyDataMap.put(jsonObject.getString("dataKey"), JSON.parseObject(jsonObject.toJSONString(), WidgetData.class));
            }
        } else {
            return;
        }
    }

    public ConfigDataKeyMap<String, String> getDataKeyMap() {
        return dataKeyMap;
    }

    public void setDataKeyMap(ConfigDataKeyMap<String, String> dataKeyMap) {
        this.dataKeyMap = dataKeyMap;
    }

    /**
     * 获得需要提交的dataKey，没有映射时返回原dataKey
     */
    public String getCommandDataKey(String dataKey) {
        // A mapped, non-empty value replaces the key. For example, if the map holds "a" to "b",
        // then "a" returns "b". An unmapped key, or one mapped to an empty value, is returned
        // unchanged.
        String value = dataKeyMap.get(dataKey);
        return TextUtils.isEmpty(value) ? dataKey : value;
    }


    /**
     * 用另一个设备实体更新当前字段
     *
     * @param deviceState 来源设备
     */
    public void updateFromEntity(BaseDeviceEntity deviceState) {
        // A null source does nothing. The id is overwritten too, which changes equals and
        // hashCode, so the entity should not be mutated this way while it sits in a hash-based
        // collection. deviceStatusMap is merged rather than replaced. deviceDatakeyDataMap,
        // zigbeeLevel, propList, dataKeyMap, pwdState, electricQuantity, lowBatteryFlag, usageType
        // and the category fields are not copied.
        if (deviceState != null) {
            this.did = deviceState.getDid();
            this.deviceName = deviceState.getDeviceName();
            this.originName = deviceState.getOriginName();
            this.model = deviceState.getModel();
            this.parentDeviceId = deviceState.getParentDeviceId();
            this.parentModel = deviceState.getParentModel();
            this.parentDeviceName = deviceState.getParentDeviceName();
            // Reads the source field directly because getState returns the same int; getDeviceName
            // above already turns null into "".
            this.state = deviceState.state;
            this.bindDate = deviceState.getBindDate();
            this.bindTime = deviceState.getBindTime();
            this.firmwareVersion = deviceState.getFirmwareVersion();
            this.chipVersion = deviceState.getChipVersion();
            this.createTime = deviceState.getCreateTime();
            this.homePositionId = deviceState.getHomePositionId();
            this.positionId = deviceState.getPositionId();
            this.positionName = deviceState.getPositionName();
            this.deviceCount = deviceState.getDeviceCount();
            this.deviceStatusMap.putAll(deviceState.getDeviceStatusMap());
            this.type = deviceState.getType();
            this.devicetype = deviceState.getDevicetype();
            this.privacyAgreementUrl = deviceState.getPrivacyAgreementUrl();
            this.termContent = deviceState.getTermContent();
            this.modelType = deviceState.getModelType();
            this.xcode = deviceState.getXcode();
            this.modelName = deviceState.getModelName();
            this.isExistsFaq = deviceState.getIsExistsFaq();
            this.supportMaterial = deviceState.getSupportMaterial();
            this.manualUrl = deviceState.getManualUrl();
            // Copies the reference, so both entities then share the same data object.
            this.data = deviceState.getData();
        }
    }


    /**
     * Both maps and propList are included, so the output grows with the number of properties.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseDeviceEntity{");
        sb.append("did='").append(did).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", originName='").append(originName).append('\'');
        sb.append(", model='").append(model).append('\'');
        sb.append(", state=").append(state);
        sb.append(", parentDeviceId='").append(parentDeviceId).append('\'');
        sb.append(", bindDate='").append(bindDate).append('\'');
        sb.append(", bindTime='").append(bindTime).append('\'');
        sb.append(", firmwareVersion='").append(firmwareVersion).append('\'');
        sb.append(", chipVersion='").append(chipVersion).append('\'');
        sb.append(", positionId='").append(positionId).append('\'');
        sb.append(", homePositionId='").append(homePositionId).append('\'');
        sb.append(", electricQuantity=").append(electricQuantity);
        sb.append(", deviceCount='").append(deviceCount).append('\'');
        sb.append(", createTime=").append(createTime);
        sb.append(", lowBatteryFlag=").append(lowBatteryFlag);
        sb.append(", type=").append(type);
        sb.append(", devicetype=").append(devicetype);
        sb.append(", pwdState=").append(pwdState);
        sb.append(", zigbeeLevel=").append(zigbeeLevel);
        sb.append(", propList=").append(propList);
        sb.append(", deviceStatusMap=").append(deviceStatusMap);
        sb.append(", deviceDatakeyDataMap=").append(deviceDatakeyDataMap);
        sb.append(", parentDeviceName='").append(parentDeviceName).append('\'');
        sb.append(", parentModel='").append(parentModel).append('\'');
        sb.append(", positionName='").append(positionName).append('\'');
        sb.append(", privacyAgreementUrl='").append(privacyAgreementUrl).append('\'');
        sb.append(", termContent='").append(termContent).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getParentPositionId() {
        return homePositionId;
    }

    public void setParentPositionId(String parentPositionId) {
        this.homePositionId = parentPositionId;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
        this.privacyAgreementUrl = privacyAgreementUrl;
    }

    public String getTermContent() {
        return termContent;
    }

    public void setTermContent(String termContent) {
        this.termContent = termContent;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }


    public Integer getType() {
        return (type == null ? -1 : type);
    }

    public void setType(Integer type) {
        if (type == null) {
            this.type = -1;
        } else {
            this.type = type;
        }
    }

    public Integer getDevicetype() {
        return (devicetype == null ? 2 : devicetype);
    }

    public void setDevicetype(Integer devicetype) {
        if (devicetype == null) {
            this.devicetype = 2;
        } else {
            this.devicetype = devicetype;
        }
    }

    public Integer getPwdState() {
        return pwdState;
    }

    public void setPwdState(Integer pwdState) {
        this.pwdState = pwdState;
    }

    /**
     * modelType overrides only when it is positive and devicetype is 2. For example, modelType 15
     * with devicetype 2 gives 15, devicetype 3 gives 3, and modelType 0 gives 2.
     */
    public int getRealDeviceType() {
        if (modelType > 0 && devicetype == 2) {
            return modelType;
        }
        return devicetype;
    }

    public String getXcode() {
        return xcode;
    }

    public void setXcode(String xcode) {
        this.xcode = xcode;
    }

    public String getManualUrl() {
        return manualUrl;
    }

    public void setManualUrl(String manualUrl) {
        this.manualUrl = manualUrl;
    }

    public Integer getSupportMaterial() {
        return supportMaterial;
    }

    public void setSupportMaterial(Integer supportMaterial) {
        this.supportMaterial = supportMaterial;
    }

    public Integer getIsExistsFaq() {
        return isExistsFaq;
    }

    public void setIsExistsFaq(Integer isExistsFaq) {
        this.isExistsFaq = isExistsFaq;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Returns null for a key with no widget entry; the same holds for getStatusByPropName below.
     */
    public WidgetData getDataByDataKey(String dataKey) {
        return deviceDatakeyDataMap.get(dataKey);
    }

    public String getStatusByPropName(String propName) {
        return deviceStatusMap.get(propName);
    }

    /**
     * Returns the live set. This class only ever adds to it, so clearing it is left to callers.
     */
    public Set<String> getRefreshDataKeys() {
        return refreshDataKeys;
    }

    public ArrayMap<String, WidgetData> getDeviceDatakeyDataMap() {
        return deviceDatakeyDataMap;
    }

    public String getCategoryNames() {
        // Decodes the stored JSON array text and joins its elements with no separator, for example
        // ["A","B"] gives "AB". The result is not in the form setCategoryNames expects.
        List<String> categoryCodes = JsonsKt.toList(categoryNames,String.class);
        StringBuilder categoryname = new StringBuilder();
        for (String item : categoryCodes) {
            categoryname.append(item);
        }
        return categoryname.toString();
    }


    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the contract that the Parcel constructor reads back; keep the
        // two in lockstep.
        dest.writeString(did);
        dest.writeString(deviceName);
        dest.writeString(originName);
        dest.writeString(model);
        dest.writeInt(state);
        dest.writeString(parentDeviceId);
        dest.writeString(parentModel);
        dest.writeString(bindDate);
        dest.writeString(bindTime);
        dest.writeString(firmwareVersion);
        dest.writeString(chipVersion);
        // The count is written before the pairs so the reader knows how many key/value reads to
        // make.
        dest.writeInt(deviceStatusMap.size());
        for (Map.Entry<String, String> entry : deviceStatusMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeLong(createTime);
        dest.writeString(positionId);
        dest.writeString(homePositionId);
        dest.writeInt(zigbeeLevel);
        // Null boxed values are replaced by defaults because writeInt cannot take null: -1 for
        // type, 2 for devicetype, and 0 for pwdState, isExistsFaq and supportMaterial.
        dest.writeInt(type == null ? -1 : type);
        dest.writeInt(devicetype == null ? 2 : devicetype);
        dest.writeInt(pwdState == null ? 0 : pwdState);
        dest.writeString(privacyAgreementUrl);
        dest.writeInt(modelType);
        dest.writeString(termContent);
        dest.writeString(modelName);
        dest.writeInt(isExistsFaq == null ? 0 : isExistsFaq);
        dest.writeInt(supportMaterial == null ? 0 : supportMaterial);
        dest.writeString(manualUrl);
        // data is sent as JSON text, with an empty string standing for null, which the reader
        // checks with isEmpty.
        if (data != null) {
            dest.writeString(JsonsKt.toJson(data));
        } else {
            dest.writeString("");
        }
        dest.writeInt(usageType);
    }

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    /**
     * Rebuilds entities through the Parcel constructor, so parcelled copies skip the no-arg
     * constructor's propList setup.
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
}
