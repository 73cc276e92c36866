/*
 * Describes one parameter of a trigger, adding display, enum and bookkeeping data to the value
 * fields it inherits from DeviceParam (paramType, minValue, value, step and the others assigned
 * here without being declared). getValue falls back to the default value when no value is set.
 * getParamEnum lazily turns a JSON string of enum choices into an ordered map. Parcel reading and
 * writing follow one fixed field order, and update() copies most fields from another param.
 */
package com.evririo.melnovik.ifttt.automationeditpage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.ifttt.sceneeditpage.bean.Expands;

import java.util.HashMap;
import java.util.LinkedHashMap;

import automation.DeviceParam;

@Keep
public class TriggerParams extends DeviceParam implements Parcelable {
    private String paramDesc = ""; // 参数描述
    private String name = ""; // 名称
    private String businessType = "";// 业务类型
    private String ext = "";// 扩展
    private int uiType = -1;// UI 类型
    private String bid = "";
    private float multiple = 1.0f;
    /**
     * 1:正常
     * 0:设备失效
     */
    private int state = 1;

    private int serialNum;
    public String paramValue;
    /**
     * Cache for the parsed enum choices. It is transient, so Java serialization and Gson skip it,
     * and it is not parceled; getParamEnum rebuilds it from the paramEnum string when it is empty.
     */
    private transient HashMap<String,String> paramEnumMap = new LinkedHashMap<>();//枚举类型
    private Expands expands;

    /**
     * Sets the cached map directly. The String overload below only replaces the JSON source, so a
     * non-empty cached map keeps being returned after that.
     */
    public void setParamEnum(HashMap<String, String> paramEnum) {
        this.paramEnumMap = paramEnum;
    }
    private String paramEnum;//枚举值的 JSON 字符串
    public void setParamEnum(String paramEnum) {
        this.paramEnum = paramEnum;
    }

    public TriggerParams() {
    }

    /**
     * Mirrors writeToParcel field for field. state is not carried and stays 1, and paramEnumMap
     * starts empty until getParamEnum parses paramEnum.
     */
    public TriggerParams(Parcel in) {
        paramType = in.readString();
        paramDesc = in.readString();
        minValue = in.readString();
        serialNum = in.readInt();
        defaultValue = in.readString();
        maxValue = in.readString();
        paramUnit = in.readString();
        name = in.readString();
        businessType = in.readString();
        paramId = in.readString();
        value = in.readString();
        paramName = in.readString();
        ext = in.readString();
        paramEnum = in.readString();
        step  = in.readString();
        paramValue = in.readString();
        uiType = in.readInt();
        bid = in.readString();
        multiple = in.readFloat();
        // Expands is read back by Java serialization, so its class must stay
        // Serializable-compatible with the written bytes.
        expands = (Expands) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getMultiple() {
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamUnit() {
        return paramUnit;
    }

    public void setParamUnit(String paramUnit) {
        this.paramUnit = paramUnit;
    }

    public String getOriginValue() {
        // Returns the raw value without the default fallback that getValue applies.
        return value;
    }

    /**
     * 如果value 为空，则返回默认值
     */
    public String getValue() {
        // TextUtils.isEmpty treats null and "" alike; with value "" and defaultValue "20" this
        // returns "20".
        return TextUtils.isEmpty(value) ? getDefaultValue() : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HashMap<String, String> getParamEnum() {
        // Parses only when the cache is empty and the string contains "{". A LinkedHashMap keeps
        // the key order of the JSON, and an empty parse result is parsed again on every call.
        if (paramEnumMap.isEmpty()) {
            if (!TextUtils.isEmpty(paramEnum) && paramEnum.contains("{")) {
                paramEnumMap = JSON.parseObject(paramEnum,LinkedHashMap.class);
            }
        }
        return paramEnumMap;
    }


    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public Expands getExpands() {
        return expands;
    }

    public void setExpands(Expands expands) {
        this.expands = expands;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return "TriggerParams{" +
                "paramType='" + paramType + '\'' +
                ", paramDesc='" + paramDesc + '\'' +
                ", minValue='" + minValue + '\'' +
                ", serialNum=" + serialNum +
                ", defaultValue='" + defaultValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", paramUnit='" + paramUnit + '\'' +
                ", name='" + name + '\'' +
                ", businessType='" + businessType + '\'' +
                ", paramId='" + paramId + '\'' +
                ", value='" + value + '\'' +
                ", paramName='" + paramName + '\'' +
                ", ext='" + ext + '\'' +
                ", uiType=" + uiType +
                ", bid=" + bid +
                ", expands=" + expands +
                '}';
    }

    public static final Creator<TriggerParams> CREATOR = new Creator<TriggerParams>() {
        @Override
        public TriggerParams createFromParcel(Parcel in) {
            return new TriggerParams(in);
        }

        @Override
        public TriggerParams[] newArray(int size) {
            return new TriggerParams[size];
        }
    };

    public void update(TriggerParams other) {
        // The other param must not be null. ext, uiType, state, paramName and the cached
        // paramEnumMap are not copied and keep this param's values.
        this.businessType = other.businessType;
        this.name = other.name;
        this.serialNum = other.serialNum;
        this.maxValue = other.maxValue;
        this.minValue = other.minValue;
        this.defaultValue = other.defaultValue;
        this.value = other.value;
        this.paramUnit = other.paramUnit;
        this.paramType = other.paramType;
        this.paramDesc = other.paramDesc;
        this.paramId = other.paramId;
        this.paramEnum = other.paramEnum;
        this.step = other.step;
        this.paramValue = other.paramValue;
        this.bid = other.bid;
        this.multiple = other.multiple;
        this.expands = other.expands;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the Parcel layout, and the Parcel constructor must read the fields back in this
        // same order.
        dest.writeString(paramType);
        dest.writeString(paramDesc);
        dest.writeString(minValue);
        dest.writeInt(serialNum);
        dest.writeString(defaultValue);
        dest.writeString(maxValue);
        dest.writeString(paramUnit);
        dest.writeString(name);
        dest.writeString(businessType);
        dest.writeString(paramId);
        dest.writeString(value);
        dest.writeString(paramName);
        dest.writeString(ext);
        dest.writeString(paramEnum);
        dest.writeString(step);
        dest.writeString(paramValue);
        dest.writeInt(uiType);
        dest.writeString(bid);
        dest.writeFloat(multiple);
        dest.writeSerializable(expands);
    }
}
