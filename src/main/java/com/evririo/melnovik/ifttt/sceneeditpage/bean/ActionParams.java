/*
 * Holds one editable scene action parameter, made of the DeviceParam fields plus UI and enum data,
 * and carries it between Android components as a Parcel. writeToParcel and the Parcel constructor
 * write and read the same twenty fields in one fixed order, and CREATOR uses that order to rebuild
 * the object. Option values for enum-style parameters arrive either as a map or as a JSON object
 * string, and are kept in insertion order. getValue falls back to a default when no value is set,
 * while getOriginValue and getValueReal return the stored value unchanged. update overwrites this
 * instance in place from another one.
 */
package com.evririo.melnovik.ifttt.sceneeditpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import automation.DeviceParam;

/**
 * DeviceParam 扩展，可通过 Parcel 传递
 */

public class ActionParams extends DeviceParam implements Parcelable {

    private String paramHint = "";//input hint；
    private String businessType = "";//业务类型

    private String options = "";//option 特性值集合
    private String ext = "";//附加信息(String)，透传

    private int uiType = -1;// 控件模式

    public float multiple = 1;//系数


    private int serialNum;//排序值
    /**
     * Declared as HashMap but created as a LinkedHashMap, so option keys keep their insertion
     * order; getParamEnum hands out a plain HashMap copy, which does not keep that order.
     */
    private HashMap<String, String> paramEnum = new LinkedHashMap<>();
    private Expands expands;//expands 扩展信息

    /**
     * Stores the given map reference itself, so later changes made by the caller show up here;
     * null is accepted, and getParamEnum then returns an empty map.
     */
    public void setParamEnum(HashMap<String, String> paramEnum) {
        this.paramEnum = paramEnum;
    }

    public void setParamEnum(String paramEnum) {
        // Empty text, or text without an opening brace, is ignored and the current map is kept:
        // "1" leaves the map unchanged, while {"0":"off"} replaces it.
        if (TextUtils.isEmpty(paramEnum) || !paramEnum.contains("{")) {
            return;
        }

        // Parsing into the raw LinkedHashMap class keeps the JSON key order, but values can be
        // numbers or other objects rather than Strings; getParamEnum turns them into text.
        this.paramEnum = JSON.parseObject(paramEnum, LinkedHashMap.class);
    }

    public static final String PARAM_ID_ALARM_TIME = "PD.alarmTime";
    public static final String PARAM_ID_ALARM_TYPE = "PD.alarmType";
    /**
     * Also the value getValue returns for the PD.alarmIndex parameter when no value is set.
     */
    public static final String PARAM_VALUE_ALARM = "0";//关
    public static final String PARAM_VALUE_ALARM_SMS = "1";//短信
    public static final String PARAM_VALUE_ALARM_PHONE = "2";//电话
    public static final String PARAM_VALUE_ALARM_SMS_PHONE = "3";//短信和电话
    public static final String PARAM_VALUE_ALARM_EMAIL = "4";//email功能
    public int state;//状态

    public String bid;//bId值

    public ActionParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in only one of the two methods shifts every later read. paramEnum and expands come
     * back through Java serialization, so the map and Expands travel as serialized objects.
     */
    public ActionParams(Parcel in) {
        paramType = in.readString();
        paramName = in.readString();
        paramHint = in.readString();
        minValue = in.readString();
        serialNum = in.readInt();
        defaultValue = in.readString();
        maxValue = in.readString();
        paramUnit = in.readString();
        businessType = in.readString();
        paramId = in.readString();
        value = in.readString();
        options = in.readString();
        ext = in.readString();
        paramEnum = (HashMap<String, String>) in.readSerializable();
        step = in.readString();
        uiType = in.readInt();
        bid = in.readString();
        multiple = in.readFloat();
        state = in.readInt();
        expands = (Expands) in.readSerializable();

    }

    /**
     * Required by Parcelable so that Parcel and Bundle can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ActionParams> CREATOR = new Creator<ActionParams>() {
        @Override
        public ActionParams createFromParcel(Parcel in) {
            return new ActionParams(in);
        }

        @Override
        public ActionParams[] newArray(int size) {
            return new ActionParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramType);
        dest.writeString(paramName);
        dest.writeString(paramHint);
        dest.writeString(minValue);
        dest.writeInt(serialNum);
        dest.writeString(defaultValue);
        dest.writeString(maxValue);
        dest.writeString(paramUnit);
        dest.writeString(businessType);
        dest.writeString(paramId);
        dest.writeString(value);
        dest.writeString(options);
        dest.writeString(ext);
        dest.writeSerializable(paramEnum);
        dest.writeString(step);
        dest.writeInt(uiType);
        dest.writeString(bid);
        dest.writeFloat(multiple);
        dest.writeInt(state);
        dest.writeSerializable(expands);
    }


    public String getBusinessType() {
        return businessType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Expands getExpands() {
        return expands;
    }

    public String getExt() {
        return ext;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public float getMultiple() {
        return multiple;
    }

    public String getOptions() {
        return options;
    }


    /**
     * 获取参数值   原值
     */
    public String getOriginValue() {
        return value;
    }

    /**
     * Builds a fresh HashMap from paramEnum. Any non-null value that is not a String is first
     * replaced in the stored map itself by its String.valueOf text and then copied, so an Integer
     * 1 becomes "1" in both maps. Null values are copied as null, and a null map yields an empty
     * one.
     */
    public HashMap<String, String> getParamEnum() {
        HashMap<String, String> copy = new HashMap<>();
        if (paramEnum != null) {
            for (Map.Entry<String, String> entry : paramEnum.entrySet()) {
                String mKey = entry.getKey();
                Object mValue = entry.getValue();
                if (mValue != null && mValue instanceof String) {
                } else if (mValue != null) {
                    entry.setValue(String.valueOf(mValue));
                }
                copy.put(mKey, entry.getValue());

            }
        }
        return copy;
    }

    public String getParamHint() {
        return paramHint;
    }

    public String getParamId() {
        return paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamUnit() {
        return paramUnit;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public int getState() {
        return state;
    }

    public String getStep() {
        return step;
    }

    public int getUiType() {
        return uiType;
    }

    /**
     * Falls back only when value is null or empty: PD.alarmIndex then yields "0", and any other
     * parameter yields its defaultValue, which may itself be null. A stored "5" is returned as it
     * is.
     */
    public String getValue() {
        if (TextUtils.isEmpty(value)) {
            if ("PD.alarmIndex".equals(getParamId())) {
                return PARAM_VALUE_ALARM;
            }
            return getDefaultValue();
        }
        return value;
    }


    /**
     * 获取参数原始value值，不筛选默认
     */
    public String getValueReal() {
        return value;
    }


    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setExpands(Expands expands) {
        this.expands = expands;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setParamHint(String paramHint) {
        this.paramHint = paramHint;
    }

    public void setParamId(String paramId) {
        // Null is stored as an empty string, so getParamId returns non-null after this call.
        this.paramId = paramId == null ? "" : paramId;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public void setParamUnit(String paramUnit) {
        this.paramUnit = paramUnit;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }


    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ActionParams{" +
                "paramType='" + paramType + '\'' +
                ", paramName='" + paramName + '\'' +
                ", paramHint='" + paramHint + '\'' +
                ", minValue='" + minValue + '\'' +
                ", serialNum=" + serialNum +
                ", defaultValue='" + defaultValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", paramUnit='" + paramUnit + '\'' +
                ", businessType='" + businessType + '\'' +
                ", paramId='" + paramId + '\'' +
                ", value='" + value + '\'' +
                ", options='" + options + '\'' +
                ", ext='" + ext + '\'' +
                ", uiType=" + uiType +
                ", step='" + step + '\'' +
                ", paramEnum=" + paramEnum +
                ", state=" + state +
                ", expands=" + expands +
                '}';
    }

    /**
     * Copies every field except ext from newParam into this instance, and newParam must not be
     * null. value is taken through getValue, so an empty value in newParam arrives here as its
     * default, or as "0" for PD.alarmIndex. expands and paramEnum are shared by reference with
     * newParam rather than copied.
     */
    public void update(ActionParams newParam) {
        paramType = newParam.getParamType();
        paramName = newParam.getParamName();
        paramHint = newParam.getParamHint();
        minValue = newParam.getMinValue();
        maxValue = newParam.getMaxValue();
        serialNum = newParam.getSerialNum();
        defaultValue = newParam.getDefaultValue();
        paramUnit = newParam.getParamUnit();
        businessType = newParam.getBusinessType();
        paramId = newParam.getParamId();
        value = newParam.getValue();
        options = newParam.getOptions();
        step = newParam.getStep();
        uiType = newParam.getUiType();
        bid = newParam.bid;
        multiple = newParam.multiple;
        state = newParam.state;
        expands = newParam.expands;
        paramEnum = newParam.paramEnum;
    }
}
