/*
 * Holds one data key's value together with optional display overrides from several sources.
 * updateByJsData folds a script result into an existing object, and findTextValue and
 * containsTextValue let a UI element ask for one of its texts by a numeric kind. Fields marked
 * serialize = false, such as newValue, the loading flag, the source flags and the push message and
 * time stamp, stay out of the JSON that fastjson writes for this object.
 */
package com.evririo.melnovik.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * The current data of one data key of a device, as the cloud, a push or a widget script reports
 * it. Scripts may also hand back display texts (title, desc, hint, icon, subTitle) for the key.
 */
@Keep
public class WidgetData {
    /**
     * state reported while a write waits for the device to take it (sleeping devices); "0" is
     * the settled state.
     */
    public static final String STATE_CONFIGING = "1";

    /**
     * dataKey names the key this data belongs to; key and name are separate fields, and
     * updateByJsData treats them differently: name is merged, key is never copied.
     */
    private String dataKey = "";
    private String value = "";
    private String key = "";
    private String name = "";
    private String title = "";
    private String desc = "";
    private String hint = "";
    private String icon = "";
    private String subTitle = "";
    /**
     * isDisable is text, not a boolean, and only a non-empty script value replaces it.
     */
    private String isDisable = "";
    /**
     * nextPage action a script picked for the element of this key.
     */
    private String action = "";
    /**
     * Unlike the string fields, this starts as null, so readers must check it before use.
     */
    private JSONArray valueList;
    /**
     * Range a script can hand back for a slider element ("main" key).
     */
    private String maxValue = "";
    private String minValue = "";
    /**
     * Status entries of the devices in a group, and the text shown for each status value.
     */
    private JSONArray qlinkValueList;
    /**
     * Replaced as a whole by updateByJsData, never merged entry by entry; null until set.
     */
    private Map<String, String> valueMap;
    /**
     * 0 means no time was given, and updateByJsData only overwrites it with a positive time, so a
     * script result without a time keeps the earlier one.
     */
    private long time;
    /**
     * Starts settled at "0"; stateIsConfiging is true only while this equals STATE_CONFIGING.
     */
    private String state = "0";

    /**
     * value after unit multiple / precision formatting; only read when containsNewValue is set.
     */
    @JSONField(serialize = false)
    private String newValue = "";
    @JSONField(serialize = false)
    private boolean containsNewValue;
    @JSONField(serialize = false)
    private boolean showName;
    @JSONField(serialize = false)
    private boolean loading;
    @JSONField(serialize = false)
    private boolean fromJs;
    @JSONField(serialize = false)
    private boolean fromPusher;
    @JSONField(serialize = false)
    private String pushMessage = "";
    /**
     * Set only by the four-argument constructor or its setter, and 0 otherwise.
     */
    @JSONField(serialize = false)
    private long pushTimeStamp;

    /**
     * Leaves every field at its default: texts "", state "0", time 0, lists null. fastjson uses it
     * to create the object before filling it from JSON.
     */
    public WidgetData() {
    }

    public WidgetData(String dataKey, String value) {
        this.dataKey = dataKey;
        this.value = value;
    }

    public WidgetData(String dataKey, String value, long time) {
        this.dataKey = dataKey;
        this.value = value;
        this.time = time;
    }

    public WidgetData(String dataKey, String value, long time, long pushTimeStamp) {
        this.dataKey = dataKey;
        this.value = value;
        this.time = time;
        this.pushTimeStamp = pushTimeStamp;
    }

    /**
     * Takes over what a script returned for the same key. The value is always taken; texts, icon,
     * disable flag and value list only when the script set them, so earlier ones stay otherwise.
     */
    public void updateByJsData(WidgetData data) {
        // A null result changes nothing, so a missing script result keeps the current data as it
        // is.
        if (data == null) return;
        // The value is copied even when the script left it empty or null, unlike the texts below;
        // for example, a current value of "on" becomes "" if the script sends "".
        value = data.value;
        if (!TextUtils.isEmpty(data.name)) name = data.name;
        // Example: with a current title of "Lamp", a script result with title "" and desc "Off"
        // keeps the title "Lamp" and sets desc to "Off". TextUtils.isEmpty treats null and ""
        // alike, so a script cannot clear a text this way.
        if (!TextUtils.isEmpty(data.title)) title = data.title;
        if (!TextUtils.isEmpty(data.desc)) desc = data.desc;
        if (!TextUtils.isEmpty(data.hint)) hint = data.hint;
        if (!TextUtils.isEmpty(data.icon)) icon = data.icon;
        if (!TextUtils.isEmpty(data.subTitle)) subTitle = data.subTitle;
        if (!TextUtils.isEmpty(data.isDisable)) isDisable = data.isDisable;
        if (!TextUtils.isEmpty(data.action)) action = data.action;
        // Lists and the map are taken whenever they are non-null, so a script's empty array does
        // replace an earlier list, unlike an empty string.
        if (data.valueList != null) valueList = data.valueList;
        if (!TextUtils.isEmpty(data.maxValue)) maxValue = data.maxValue;
        if (!TextUtils.isEmpty(data.minValue)) minValue = data.minValue;
        if (data.qlinkValueList != null) qlinkValueList = data.qlinkValueList;
        if (data.valueMap != null) valueMap = data.valueMap;
        if (data.time > 0) time = data.time;
        // An empty state from the script keeps the current one, so a configuring "1" stays until
        // some source sends another state.
        if (!TextUtils.isEmpty(data.state)) state = data.state;
    }

    /**
     * type follows the text kinds of a UI element: 1 title, 2 desc, 3 hint, 4 icon, 5 subTitle.
     */
    public String findTextValue(int type) {
        // Kinds outside 1 to 5 give null; known kinds return the text as stored, which may be
        // empty.
        switch (type) {
            case 1:
                return title;
            case 2:
                return desc;
            case 3:
                return hint;
            case 4:
                return icon;
            case 5:
                return subTitle;
            default:
                return null;
        }
    }

    /**
     * False for an unknown kind as well as for an empty or null text, so one check covers both
     * cases before falling back to another text.
     */
    public boolean containsTextValue(int type) {
        return !TextUtils.isEmpty(findTextValue(type));
    }

    /**
     * Calls equals on the constant, so a null state gives false rather than an exception.
     */
    public boolean stateIsConfiging() {
        return STATE_CONFIGING.equals(state);
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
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

    public JSONArray getQlinkValueList() {
        return qlinkValueList;
    }

    public void setQlinkValueList(JSONArray qlinkValueList) {
        this.qlinkValueList = qlinkValueList;
    }

    public Map<String, String> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public boolean isContainsNewValue() {
        return containsNewValue;
    }

    public void setContainsNewValue(boolean containsNewValue) {
        this.containsNewValue = containsNewValue;
    }

    public boolean getShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean getFromJs() {
        return fromJs;
    }

    public void setFromJs(boolean fromJs) {
        this.fromJs = fromJs;
    }

    public boolean getFromPusher() {
        return fromPusher;
    }

    public void setFromPusher(boolean fromPusher) {
        this.fromPusher = fromPusher;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }

    @Override
    public String toString() {
        // Shows only dataKey and value; the display texts, state and flags are left out of the
        // string.
        return "WidgetData{dataKey='" + dataKey + "', value='" + value + "'}";
    }
}
