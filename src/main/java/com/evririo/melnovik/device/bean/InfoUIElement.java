/*
 * Carries the data for one info-style UI element as strings plus two fastjson containers, and lets
 * Android pass it between components through a Parcel. writeToParcel and the Parcel constructor
 * move the twelve fields in the same fixed order, so the two must change together. CREATOR is how
 * the platform reaches that constructor. Other code reads and fills the element through plain
 * getters and setters.
 */
package com.evririo.melnovik.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class InfoUIElement implements Parcelable{
    /**
     * String fields start as empty strings, so getters return non-null values until a setter
     * stores null. Only setUnitMultiple turns null back into an empty string.
     */
    private String leftIcon = "";
    private String dataKey = "";
    private String key = "";
    private String mainHint = "";
    private String desc = "";
    private String nextPage = "";
    /*一级选值区间*/
    private JSONObject mainHintValueList = new JSONObject();
    /*二级选值区间*/
    private JSONArray valueList = new JSONArray();
    /*自定义二级选值内容*/
    private String hindViewValue = "";
    private String value = "";
    /*数值单位倍数*/
    private String unitMultiple = "";
    /*单位*/
    private String unit = "";

    public InfoUIElement() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A reordered or missing read
     * shifts every later field, for example putting the key string into dataKey.
     */
    public InfoUIElement(Parcel in) {
        leftIcon = in.readString();
        dataKey = in.readString();
        key = in.readString();
        mainHint = in.readString();
        desc = in.readString();
        nextPage = in.readString();
        // The JSONObject travels as one Serializable value, so everything it holds must also be
        // serializable or writing the parcel fails.
        mainHintValueList = (JSONObject) in.readSerializable();
        // A fresh array is filled by readList, which uses the class loader of JSONArray to rebuild
        // its elements.
        valueList = new JSONArray();
        in.readList(valueList,valueList.getClass().getClassLoader());
        hindViewValue = in.readString();
        value = in.readString();
        unitMultiple = in.readString();
        unit = in.readString();
    }

    public static final Creator<InfoUIElement> CREATOR = new Creator<InfoUIElement>() {
        @Override
        public InfoUIElement createFromParcel(Parcel in) {
            return new InfoUIElement(in);
        }

        @Override
        public InfoUIElement[] newArray(int size) {
            return new InfoUIElement[size];
        }
    };

    public String getDataKey() {
        return dataKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getHindViewValue() {
        return hindViewValue;
    }

    public String getKey() {
        return key;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getMainHint() {
        return mainHint;
    }

    public JSONObject getMainHintValueList() {
        return mainHintValueList;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHindViewValue(String hindViewValue) {
        this.hindViewValue = hindViewValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setMainHint(String mainHint) {
        this.mainHint = mainHint;
    }

    public void setMainHintValueList(JSONObject mainHintValueList) {
        this.mainHintValueList = mainHintValueList;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitMultiple(String unitMultiple) {
        // Unlike the other setters, this one turns null into an empty string, so unitMultiple
        // stays non-null.
        this.unitMultiple = unitMultiple == null ? "" : unitMultiple;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against: six strings,
        // the serialized map, the list, then four more strings.
        dest.writeString(leftIcon);
        dest.writeString(dataKey);
        dest.writeString(key);
        dest.writeString(mainHint);
        dest.writeString(desc);
        dest.writeString(nextPage);
        dest.writeSerializable(mainHintValueList);
        dest.writeList(valueList);
        dest.writeString(hindViewValue);
        dest.writeString(value);
        dest.writeString(unitMultiple);
        dest.writeString(unit);
    }
}
