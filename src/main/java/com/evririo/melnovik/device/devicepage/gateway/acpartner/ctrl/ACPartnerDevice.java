/*
 * Models an air-conditioner companion device on top of a gateway entity. The constructor adds this
 * device's property keys to the inherited propList. updatePropFromJSONStr lets the parent fill
 * deviceStatusMap and then calls initData, which parses the raw string values into typed fields.
 * The packed "ac_state" number is kept as a long and also decoded by AcStatusCodec into a
 * name-to-value map for lookups. Brand and remote ids are stored raw, and for non-air-condition
 * models their getters and setters convert between a hex reading and a decimal reading of the same
 * digits.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import app.aircondition.AcStatusCodec;

import com.evririo.melnovik.application.utils.DateUtils2;
import com.evririo.melnovik.device.bean.DeviceGatewayEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

/**
 * 空调伴侣
 */
@Keep
public class ACPartnerDevice extends DeviceGatewayEntity {

    // 空调状态
    public final static String PROP_AIRCONDITION_STATUS = "ac_state";

    // 节能
    public final static String PROP_ENERGY_SAVING = "en_relay_auto_off";

    // 控制范围
    public final static String PROP_AC_CTRL_RANGE = "ac_ctr_range";

    // 开关状态
    public final static String PROP_AC_ON_OFF_STATUS = "on_off_status";

    // 匹配状态
    public final static String PROP_AC_MATCH_STATUS = "match_status";

    // 温湿度传感器 did
    public final static String PROP_AC_TH_SENSOR_DID = "th_sensor_did";

    // 品牌 id
    public final static String PROP_BRAND_ID = "brand_id";

    // remote id
    public final static String PROP_REMOTE_ID = "remote_id";

    // status type
    public final static String PROP_DEVICE_STATUS_TYPE = "status_type";

    //空调负载功率
    public final static String PROP_LOAD_POWER = "ac_load_power";

    //继电器开关状态
    public final static String PROP_RELAY_STATUS = "relay_status";

    // 快速制冷配置
    public final static String PROP_QUICK_COOL = "quick_cool_cfg";

    //夜灯
    public final static String PROP_EN_NIGHT = "en_nnlight";

    //空调模式
    public final static String PROP_AC_MODE = "ac_mode";

    public final static String PROP_AC_TEMP_VALUE = "temperature_value";

    public final static String PROP_AC_HUMIDITY_VALUE = "humidity_value";

    public final static String PROP_AC_TYPE = "ac_type";

    public final static String PROP_AC_SLEEP_PARAMS = "sleep_func_cfg";


    public final static String PROP_AC_QUICK_COOL_TIME = "quick_cool_time_cfg";

    public final static String PROP_INFRATED_DEVICE_TYPE = "ir_device_type";

    public final static String PROP_AC_SEND_CMD = "send_ac_cmd";

    public final static String PROP_AC_SET_ELE_INFO = "set_ele_info";


    /**
     * 当前设置的温度范围
     */
    public final static String CURRENT_TEMPERATURE_RANGE = "current_temperature_range";

    /**
     * 当前选择的风速范围
     */
    public final static String CURRENT_WIND_RANGE = "current_wind_range";

    /**
     * 空调的模式
     */
    public final static String CURRENT_MODEL_RANGE = "current_model_range";


    /**
     * Parsed from "ac_load_power" in initData.
     */
    private double power;  // 瓦数

    private long brandId;

    private long remoteId;

    private long statusType;

    private long enableNight;

    private boolean isRelayOpen;

    /**
     * 空调状态 long 型数据
     */
    private long airconditionStatusInLong;

    /**
     * 解析后的空调状态信息
     */
    private ArrayMap<String, Integer> airconditionStatusMap;

    private String quickCoolData;


    /**
     * propList ends up holding the keys that initData reads plus several keys this class never
     * parses, such as ac mode, ac type, on/off status, quick-cool time, energy saving and sensor
     * did.
     */
    public ACPartnerDevice() {
        this.power = 0;
        this.brandId = 0;
        this.remoteId = 0;
        this.statusType = 0;
        this.enableNight = 0;
        this.isRelayOpen = false;
        this.airconditionStatusMap = new ArrayMap<>();
        this.airconditionStatusInLong = 0;
        propList.add(PROP_LOAD_POWER);
        propList.add(PROP_RELAY_STATUS);
        propList.add(PROP_AIRCONDITION_STATUS);
        propList.add(PROP_DEVICE_STATUS_TYPE);
        propList.add(PROP_BRAND_ID);
        propList.add(PROP_ENERGY_SAVING);
        propList.add(PROP_REMOTE_ID);
        propList.add(PROP_QUICK_COOL);
        propList.add(PROP_EN_NIGHT);
        propList.add(PROP_AC_MODE);
        propList.add(PROP_AC_TYPE);
        propList.add(PROP_AC_ON_OFF_STATUS);
        propList.add(PROP_AC_QUICK_COOL_TIME);
        propList.add(PROP_AC_TH_SENSOR_DID);
    }

    /**
     * 按名称获取解析后的空调状态，不存在时返回 -1
     */
    public int getAirConditionStatusByName(String name) {
        // Returns -1 when the name is absent from the decoded map.
        return airconditionStatusMap.get(name) == null ? -1 : airconditionStatusMap.get(name);
    }


    public long getAirconditionStatusInLong() {
        return airconditionStatusInLong;
    }

    /**
     * For non-air-condition models the stored value's hex digits are read back as decimal: 16
     * becomes "10", which returns 10. A value whose hex form holds a letter, such as 26 ("1a"),
     * makes parseLong throw, and the catch returns the raw 26.
     */
    public long getBrandId() {
        try {
            if (DeviceModelUtils.isAirConditionModel(getModel())) {
                return brandId;
            }
            String str = Long.toHexString(brandId);
            return Long.parseLong(str);
        } catch (Exception ex) {
            return brandId;
        }
    }

    public long getEnableNight() {
        return enableNight;
    }

    public double getPower() {
        return power;
    }

    public String getQuickCoolData() {
        return quickCoolData;
    }

    /**
     * Returns the stored value with no model-based conversion, unlike getBrandId.
     */
    public long getRealBrandId() {
        return brandId;
    }

    public long getRealRemoteId() {
        return remoteId;
    }

    public long getRealStatusType() {
        return statusType;
    }

    /**
     * Uses the same hex-to-decimal reading as getBrandId, with the same fallback to the raw value
     * when the hex form contains a letter.
     */
    public long getRemoteId() {
        try {
            if (DeviceModelUtils.isAirConditionModel(getModel())) {
                return remoteId;
            }
            String str = Long.toHexString(remoteId);
            return Long.parseLong(str);
        } catch (Exception ex) {
            return remoteId;
        }
    }

    /**
     * Reads every value from deviceStatusMap, so it must run after the map is updated. Keys that
     * are empty or fail their checks leave the previous field values in place.
     */
    public void initData() {
        String devicePropAirConditionOnlineValue;
        quickCoolData = deviceStatusMap.get(PROP_QUICK_COOL);
        String devicePropACLoadPowerValue;
        devicePropAirConditionOnlineValue = deviceStatusMap.get(PROP_AIRCONDITION_STATUS);
        if (!TextUtils.isEmpty(deviceStatusMap.get(PROP_LOAD_POWER))) {
            devicePropACLoadPowerValue = deviceStatusMap.get(PROP_LOAD_POWER);
            // Only emptiness is checked, so a non-numeric power string throws
            // NumberFormatException out of this method.
            power = Double.parseDouble(devicePropACLoadPowerValue);
        }
        if (!TextUtils.isEmpty(deviceStatusMap.get(PROP_BRAND_ID))) {
            String s = deviceStatusMap.get(PROP_BRAND_ID);
            brandId = Long.parseLong(s);
        }
        if (!TextUtils.isEmpty(deviceStatusMap.get(PROP_REMOTE_ID))) {
            String s = deviceStatusMap.get(PROP_REMOTE_ID);
            remoteId = Long.parseLong(s);
        }
        String s = deviceStatusMap.get(PROP_DEVICE_STATUS_TYPE);
        if (DateUtils2.isDigitsOnly(s)) {
            statusType = Long.parseLong(s);
        }
        if (DateUtils2.isDigitsOnly(deviceStatusMap.get(PROP_RELAY_STATUS))) {
            // The relay counts as open only for the exact string "1". Any other digits mean
            // closed.
            isRelayOpen = deviceStatusMap.get(PROP_RELAY_STATUS).equals("1");
        }
        if (DateUtils2.isDigitsOnly(deviceStatusMap.get(PROP_EN_NIGHT))) {
            String temp = deviceStatusMap.get(PROP_EN_NIGHT);
            enableNight = Long.parseLong(temp);
        }
        // With no "ac_state" value the method returns here, keeping the previous packed status and
        // decoded map.
        if (TextUtils.isEmpty(devicePropAirConditionOnlineValue)) {
            return;
        }
        airconditionStatusInLong = Long.parseLong(devicePropAirConditionOnlineValue);
        airconditionStatusMap.clear();
        airconditionStatusMap.putAll(AcStatusCodec.decodeStatus(Long.parseLong(devicePropAirConditionOnlineValue)));
    }

    /**
     * Only the lowest bit decides the night-light flag. Higher bits are ignored.
     */
    public boolean isEnableNight() {
        return (enableNight & 0x01) == 0x01;
    }

    public boolean isRelayOpen() {
        return isRelayOpen;
    }

    /**
     * Updates all three copies of the status together: the long field, the decoded map, and the
     * string in deviceStatusMap. A later initData therefore reparses the same value.
     */
    public void setAirconditionStatusInLong(long airconditionStatusInLong) {
        this.airconditionStatusInLong = airconditionStatusInLong;
        airconditionStatusMap.clear();
        airconditionStatusMap.putAll(AcStatusCodec.decodeStatus(airconditionStatusInLong));
        this.deviceStatusMap.put(PROP_AIRCONDITION_STATUS, String.valueOf(airconditionStatusInLong));
    }

    /**
     * This is the inverse of getBrandId for non-air-condition models: the decimal digits are read
     * as hex, so 10 is stored as 16. A value whose digits do not form valid hex cannot occur,
     * because decimal digits are always valid hex digits.
     */
    public void setBrandId(long brandId) {//数据格式为int 输入时直接输入hex即可
        if (DeviceModelUtils.isAirConditionModel(getModel())) {
            this.brandId = brandId;
        } else {
            this.brandId = Long.parseLong(brandId + "", 16);
        }
    }

    public void setEnableNight(boolean enableNight) {
        this.enableNight = 5162040 + (enableNight ? 0 : 1);
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setQuickCoolData(String quickCoolData) {
        this.quickCoolData = quickCoolData;
    }

    public void setRealBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setRealRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }


    public void setRealStatusType(long statusType) {
        this.statusType = statusType;
    }

    public void setRelayOpen(boolean relayOpen) {
        isRelayOpen = relayOpen;
    }

    /**
     * Same conversion as setBrandId: for non-air-condition models the decimal digits are read as
     * hex, so 10 is stored as 16.
     */
    public void setRemoteId(long remoteId) {//数据格式为int 输入时直接输入hex即可
        if (DeviceModelUtils.isAirConditionModel(getModel())) {
            this.remoteId = remoteId;
        } else {
            this.remoteId = Long.parseLong(remoteId + "", 16);
        }
    }

    /**
     * Unlike the brand and remote setters, this always reads the digits as hex whatever the model,
     * so 10 is stored as 16. getRealStatusType returns that converted value.
     */
    public void setStatusType(long statusType) {//数据格式为int 输入时直接输入hex即可
        this.statusType = Long.parseLong(statusType + "", 16);
    }

    @Override
    public String toString() {
        return "ACPartnerDevice{" +
                "did='" + did + '\'' +
                ", name='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", isOnline=" + state +
                ", parentDeviceId='" + parentDeviceId + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", chipVersion='" + chipVersion + '\'' +
                ", deviceStatusMap=" + deviceStatusMap +
                toStringPart() +
                '}';
    }

    /**
     * The parent call runs first so deviceStatusMap already holds the new values when initData
     * parses them.
     */
    @Override
    public void updatePropFromJSONStr(String propJSONStr) {
        super.updatePropFromJSONStr(propJSONStr);
        initData();
    }

    /**
     * 风速状态
     * 自动:   00
     * 低风速: 01
     * 中风速：02
     * 高风速: 03
     */
    public static final int AC_SPEED_AUTO = 0;
    public static final int AC_SPEED_LOW = 1;
    public static final int AC_SPEED_MIDDLE = 2;
    public static final int AC_SPEED_HIGH = 3;
    public static final int AC_SPEED_NOT_SUPPORT = 0xf;

    /**
     * 空调模式
     * 制冷： 00
     * 制热： 01
     * 自动： 02
     * 送风： 03
     */
    public static final int AC_MODE_COOL = 0;
    public static final int AC_MODE_HEAT = 1;
    public static final int AC_MODE_AUTO = 2;
    public static final int AC_MODE_FAN = 3;
    /**
     * Dehumidification takes code 4, which follows the four modes in the list above.
     */
    public static final int AC_MODE_DEHUMIDIFICATION = 4;

    //---------------------------------------------------
    public static final int RESULT_RELAY_OFF = 0;
    public static final int RESULT_RELAY_ON = 1;
    //---------------------------------------------------
    public static final int AC_NO_SOCKET = 0;
    public static final int AC_16A = 3;
    public static final int AC_WATER_HEATER = 2;
    public static final int AC_HAVE_SOCKET = 5;
}
