/*
 * Describes one row of a settings screen: its key, icon, texts, value limits, navigation target,
 * bound data key and an optional SettingRule for hiding and disabling. Title, description and hint
 * are each a SettingUITextContent that may hold ${...} templates. updateTextContent feeds incoming
 * WidgetData into the text that references it, while the getReal methods re-resolve the texts from
 * cached data. Text setters accept either a JSON object string or plain text, and tag each text
 * with the type number that is later passed to template resolution.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.device.devicewidgets.Icon;
import com.evririo.melnovik.device.devicewidgets.NextPage;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.List;

@Keep
public class SettingUIElement {
    private String key = "";
    private Icon icon = new Icon();
    private SettingUITextContent hint = new SettingUITextContent();
    private SettingUITextContent desc = new SettingUITextContent();
    private String unit = "";
    private String value = "";
    private SettingUITextContent title = new SettingUITextContent();
    /**
     * Holds entries with "value" and "name" strings. SettingUITextContent uses them to show a
     * display name in place of the raw value received for dataKey.
     */
    private JSONArray valueList = new JSONArray();
    private String precision = "";
    private String isDisable = "";
    private String maxValue = "";
    private String minValue = "";
    private String defaultValue = "";
    private String resolution = "";
    private String unitMultiple = "";
    private NextPage nextPage = null;
    private String longPressAction = "";
    /**
     * Key of the data this row is bound to; only this key's value is mapped through valueList when
     * a text is resolved.
     */
    private String dataKey = "";

    /**
     * Optional; when it is null, judgeHideElement and judgeDisableElement report the row as shown
     * and enabled.
     */
    SettingRule rule;

    public String getKey() {
        return key;
    }

    public SettingRule getRule() {
        return rule;
    }

    public void setRule(SettingRule rule) {
        this.rule = rule;
    }

    public Icon getIcon() {
        return icon;
    }

    public SettingUITextContent getHint(){
        return hint;
    }

    public SettingUITextContent getDesc() {
        return desc;
    }

    public String getDescDefault() {
        return desc.getDefault();
    }

    /**
     * Uses the default text when no value was set. Otherwise it returns the text last resolved by
     * generateRealValue, or the text seeded by setValue or setDefault.
     */
    public String getDescValue() {
        if(desc.getValue() == null || desc.getValue().isEmpty())
            return desc.getDefault();
        else
            return desc.getRealValue();
    }

    public String getHintDefault() {
        return hint.getDefault();
    }

    /**
     * Same fallback as getDescValue, applied to the hint.
     */
    public String getHintValue() {
        if(hint.getValue() == null || hint.getValue().isEmpty())
            return hint.getDefault();
        else
            return hint.getRealValue();
    }

    public SettingUITextContent getTitle(){
        return title;
    }
    public String getTitleDefault(){
        return title.getDefault();
    }
    public String getTitleValue(){
        if(title.getValue() == null || title.getValue().isEmpty())
            return title.getDefault();
        else
            return title.getRealValue();
    }
    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public String getPrecision() {
        return precision;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }


    public String getResolution() {
        return resolution;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public NextPage getNextPage() {
        return nextPage;
    }

    /**
     * Serializes the whole NextPage with fastjson; an empty string means there is no target.
     */
    public String getNextPageStr() {
        if (nextPage == null)
            return "";
        return JSON.toJSONString(nextPage);
    }

    /**
     * The WidgetData cast selects the single-item overload instead of the List one. A null item
     * adds no data, so the text is resolved only from values cached by earlier calls.
     */
    public String getRealDesc(){
        return desc.generateRealValue((WidgetData)null,this);
    }

    public String getRealTitle(){
        return title.generateRealValue((WidgetData)null,this);
    }

    public String getRealHint(){
        return hint.generateRealValue((WidgetData)null,this);
    }

    public String getNextPageAction() {
        if (nextPage == null)
            return "";
        return nextPage.getAction();
    }

    public String getNextRnPage() {
        if (nextPage == null)
            return "";
        return nextPage.getRNEntrance();
    }

    /**
     * Reports "0" when there is no next page.
     */
    public String getNextPageAuth() {
        if (nextPage == null)
            return "0";
        return nextPage.getAuth();
    }

    public String getLongPressAction() {
        return longPressAction;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * A string that JsonUtils recognises as a JSON object becomes a full SettingUITextContent with
     * default and value; anything else is plain template text. The type is assigned after parsing,
     * so type 2 replaces whatever parsing set.
     */
    public void setDesc(String desc) {
        if(JsonUtils.isJsonObjectString(desc)){
            this.desc = JsonUtils.parseFastJsonObject(desc,SettingUITextContent.class);
        }else{
            this.desc = new SettingUITextContent();
            this.desc.setValue(desc);
        }
        this.desc.setMainTextType(2);
    }

    /**
     * Parses the same way as setDesc and tags the text as type 3.
     */
    public void setHint(String hint) {
        if(JsonUtils.isJsonObjectString(hint)){
            this.hint = JsonUtils.parseFastJsonObject(hint,SettingUITextContent.class);
        }else{
            this.hint = new SettingUITextContent();
            this.hint.setValue(hint);
        }
        this.hint.setMainTextType(3);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    /**
     * A JSON object string is parsed into a NextPage; any other string becomes a NextPage whose
     * action is that string.
     */
    public void setNextPage(String nextPage) {
        if(JsonUtils.isJsonObjectString(nextPage)){
            this.nextPage = JsonUtils.parseFastJsonObject(nextPage,NextPage.class);
        }else{
            this.nextPage = new NextPage();
            this.nextPage.setAction(nextPage);
        }
    }

    /**
     * Parses the same way as setDesc and tags the text as type 1.
     */
    public void setTitle(String title) {
        if(JsonUtils.isJsonObjectString(title)){
            this.title = JsonUtils.parseFastJsonObject(title,SettingUITextContent.class);
        }else{
            this.title = new SettingUITextContent();
            this.title.setValue(title);
        }
        this.title.setMainTextType(1);
    }

    public void setLongPressAction(String longPressAction) {
        this.longPressAction = longPressAction;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public boolean judgeDisableElement(WidgetData data) {
        if (rule == null)
            return false;
        return rule.isDisable(data);
    }

    /**
     * Delegates to the rule's single-item hide check, which falls back to hideDefault when the
     * rule has no hide expression.
     */
    public boolean judgeHideElement(WidgetData data) {
        if (rule == null)
            return false;
        return rule.isHide(data);
    }

    /**
     * Texts are checked in the order description, hint, title, and only the first one that
     * references the key is regenerated. A key used in both description and title therefore
     * refreshes only the description. Returns whether any text was regenerated.
     */
    public boolean updateTextContent(WidgetData dataKey){
        if(dataKey == null){
            return false;
        }
        if(desc.containsDataKey(dataKey.getDataKey())){
            desc.generateRealValue(dataKey,this);
            return true;
        }else if(hint.containsDataKey(dataKey.getDataKey())){
            hint.generateRealValue(dataKey,this);
            return true;
        }else if(title.containsDataKey(dataKey.getDataKey())){
            title.generateRealValue(dataKey,this);
            return true;
        }
        return false;
    }

    /**
     * Works like the single-item form: the first text that references any key in the list is
     * regenerated from the whole list. Null or empty input does nothing.
     */
    public boolean updateTextContent(List<WidgetData> dataKeyList){
        if(dataKeyList == null || dataKeyList.isEmpty()){
            return false;
        }
        if(desc.containsDataKey(dataKeyList)){
            desc.generateRealValue(dataKeyList,this);
            return true;
        }else if(hint.containsDataKey(dataKeyList)){
            hint.generateRealValue(dataKeyList,this);
            return true;
        }else if(title.containsDataKey(dataKeyList)){
            title.generateRealValue(dataKeyList,this);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the raw description template, not its resolved text.
        return "UIElement{" +
                "key='" + key + '\'' +
                ", icon=" + icon +
                ", desc='" + desc.value + '\'' +
                ", unit='" + unit + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                ", precision='" + precision + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", resolution='" + resolution + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", nextPage='" + nextPage + '\'' +
                ", longPressAction='" + longPressAction + '\'' +
                ", dataKey='" + dataKey + '\'' +
                '}';
    }

    /**
     * 检查是否需要loading动画
     */

    @Deprecated
    public Boolean goLoadingPage(){
        // True only when the next page's active field is exactly "loading".
        if(nextPage == null){
            return false;
        }
        return "loading".equals(nextPage.getActive());
    }
}
