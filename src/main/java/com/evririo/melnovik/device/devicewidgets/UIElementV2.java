/*
 * Typed form of the widget UI element: title, hint and desc are MainText objects, the long-press
 * target is a LongPressAction and the next page is a NextPage, instead of strings parsed on
 * demand. Getters for the three text objects never return null. The rule JSON is converted to a
 * new SettingRule each time getRuleX is called.
 */
package com.evririo.melnovik.device.devicewidgets;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.device.settingWidget.bean.SettingRule;

@Keep
public class UIElementV2 {

    private String key = "";

    private String dataKey = "";

    private Icon icon = new Icon();

    /**
     * title, hint and desc stay null until set. Their getters then return a new empty MainText
     * without storing it, so changes made to that returned object are lost.
     */
    private MainText title;

    private MainText hint;

    private MainText desc;

    private String unit = "";

    private String value = "";

    /**
     * Defaults to an empty fastjson array, so getValueList is non-null until a setter stores null.
     */
    private JSONArray valueList = new JSONArray();

    private String precision = "";

    private String maxValue = "";

    private String minValue = "";

    private String resolution = "";

    private String unitMultiple = "";

    /**
     * Starts as an empty NextPage, unlike UIElement, whose next page is null until set.
     */
    private NextPage nextPage = new NextPage();

    /**
     * Null until setLongPressAction runs; getLongPressAction returns it as is, with no default.
     */
    private LongPressAction longPressAction;

    private JSONObject rule;

    public UIElementV2() {
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setTitle(MainText title) {
        this.title = title;
    }

    public MainText getTitle() {
        return title == null ? new MainText() : title;
    }

    /**
     * Reads the flag that MainText sets in setDefaultX. A null argument throws, so pass a getter
     * result such as getTitle, which is never null.
     */
    public boolean isContainDefault(MainText mainText) {
        return mainText.isContainDefaultValue;
    }

    public void setDesc(MainText desc) {
        this.desc = desc;
    }

    public MainText getDesc() {
        return desc == null ? new MainText() : desc;
    }


    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Same fallback as UIElement: the default value, then the static value, then "", so callers
     * never get null.
     */
    public String getDefaultIcon() {
        String defaultIcon = icon.getDefaultVal();
        if (TextUtils.isEmpty(defaultIcon)) {
            defaultIcon = icon.getStaticVal();
        }
        return defaultIcon == null ? "" : defaultIcon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public NextPage getNextPage() {
        return nextPage;
    }

    public void setNextPage(NextPage nextPage) {
        this.nextPage = nextPage;
    }

    public LongPressAction getLongPressAction() {
        return longPressAction;
    }

    public void setLongPressAction(LongPressAction longPressAction) {
        this.longPressAction = longPressAction;
    }


    public JSONObject getRule() {
        return rule;
    }

    /**
     * Each call serializes rule and parses a new SettingRule. Returns null when no rule is stored.
     */
    public SettingRule getRuleX() {
        if (rule == null) {
            return null;
        }
        return JsonUtils.parseFastJsonObject(rule.toJSONString(), SettingRule.class);
    }

    public void setRule(JSONObject rule) {
        this.rule = rule;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public MainText getHint() {
        return hint == null ? new MainText() : hint;
    }

    public void setHint(MainText hint) {
        this.hint = hint;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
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

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    /**
     * Prints the title, hint and desc fields directly, so a text never set shows as null here even
     * though its getter returns an empty MainText.
     */
    @Override
    public String toString() {
        return "UIElementV2{" +
                "key='" + key + '\'' +
                ", dataKey='" + dataKey + '\'' +
                ", icon=" + icon +
                ", title=" + title +
                ", hint=" + hint +
                ", desc=" + desc +
                ", unit='" + unit + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                ", precision='" + precision + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", resolution='" + resolution + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", nextPage=" + nextPage +
                ", longPressAction=" + longPressAction +
                ", rule=" + rule +
                '}';
    }
}
