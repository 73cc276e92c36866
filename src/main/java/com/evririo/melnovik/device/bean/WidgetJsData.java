/*
 * Shapes one widget's values for the widget scripts. getWidgetJsData copies dataKey, value, desc,
 * icon and isDisable from a WidgetData and turns its value list into a Rhino NativeArray via
 * JsonUtils. An instance can also be built directly with the constructors and setters, and
 * toString prints all six fields.
 */
package com.evririo.melnovik.device.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import org.mozilla.javascript.NativeArray;

/**
 * 提供给widget js 提供数据
 */


@Keep
public class WidgetJsData {
    private String dataKey = "";
    private String value = "";
    private String desc = "";
    private String icon = "";
    /**
     * JSON uses the key isDisabled for this field.
     */
    @JSONField(name = "isDisabled")
    private String isDisable = "";
    /**
     * There is no initializer, so valueList stays null unless getWidgetJsData or setValueList sets
     * it.
     */
    private NativeArray valueList;



    public static WidgetJsData getWidgetJsData(WidgetData widgetData) {
        WidgetJsData jsData = new WidgetJsData();
        jsData.dataKey = widgetData.getDataKey();
        jsData.value = widgetData.getValue();
        jsData.desc = widgetData.getDesc();
        jsData.icon = widgetData.getIcon();
        jsData.isDisable = widgetData.getIsDisable();
        // Only the value list is converted; the other five values are assigned as WidgetData's
        // getters return them.
        jsData.valueList = JsonUtils.toNativeArray(widgetData.getValueList());
        return jsData;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public String getValue() {
        return value;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public NativeArray getValueList() {
        return valueList;
    }

    public void setValueList(NativeArray valueList) {
        this.valueList = valueList;
    }

    public WidgetJsData() {

    }

    /**
     * Sets only dataKey and value. desc, icon and isDisable stay empty strings and valueList stays
     * null.
     */
    public WidgetJsData(String dataKey, String value) {
        this.dataKey = dataKey;
        this.value = value;
    }

    @Override
    public String toString() {
        return "WidgetJsData{" +
                "dataKey='" + dataKey + '\'' +
                ", value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", valueList=" + valueList +
                '}';
    }
}
