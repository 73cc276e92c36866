/*
 * Widget UI element model read from JSON. The title, desc, hint and subTitle fields may hold plain
 * text or a JSON object string. Their getters detect the JSON form and parse it through MainText;
 * plain text is passed to WidgetTemplateUtils.unwrapExpression. Each of these text fields has a
 * raw setter that, once called with a non-null value, pins the field so the plain setter stops
 * changing it. Hidden and disabled state come from the rule JSON, which is turned into a new
 * SettingRule on each query. Next-page and long-press targets may be plain action strings or JSON
 * objects.
 */
package com.evririo.melnovik.device.devicewidgets;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;
import com.evririo.melnovik.device.settingWidget.bean.SettingRule;

import java.util.ArrayList;
import java.util.List;

@Keep()
public class UIElement {
    private String key = "";
    private Icon icon = new Icon();
    private String desc = "";
    /**
     * rawDesc, rawSubTitle, rawHint and rawTitle stay null until their setRaw methods run. A
     * non-null value makes the matching plain setter a no-op.
     */
    private String rawDesc;
    private String subTitle;
    private String rawSubTitle;
    private String unit = "";
    private String value = "";
    private String hint = "";
    private String rawHint;
    private String title = "";
    private String rawTitle;
    /**
     * Starts as an empty fastjson array, so getValueList returns non-null unless setValueList
     * stores null.
     */
    private JSONArray valueList = new JSONArray();
    private String precision = "";
    /**
     * 是否禁用该按钮
     */
    @JSONField(name = "isDisabled")
    @SerializedName(value = "isDisabled")
    private String isDisable = "";
    private String disable = "";
    /**
     * Mapped from the key "hideViewValue" for both fastjson and Gson.
     */
    @JSONField(name = "hideViewValue")
    @SerializedName(value = "hideViewValue")
    private String hiddenViewValue = "";
    private String maxValue = "";
    private String minValue = "";
    @Deprecated
    private String resolution = "";
    private String unitMultiple = "";
    private String step = "";
    /**
     * Null until setNextPage runs. In that case getNextPageAction returns null and getNextPageAuth
     * returns "0".
     */
    private NextPage nextPage = null;
    /**
     * Either a plain action string or a JSON object string that parses into NextPage;
     * getLongPressAction and getLongPressParams tell the two apart.
     */
    private String longPressAction = "";
    private JSONObject params;

    private String dataKey = "";

    private String iconHighlight = "";

    private List<String> traitPathKeys = new ArrayList<>();
    /**
     * Kept as raw JSON and turned into a SettingRule only through getRuleX.
     */
    private JSONObject rule;
    private SettingRule settingRule;

    /**
     * Returns false when there is no rule; otherwise SettingRule.isHide decides from the widget
     * data, on a SettingRule freshly built for this call.
     */
    public boolean isUiElementHide(List<WidgetData> widgetDataList) {
        SettingRule settingRule = getRuleX();
        if (settingRule != null){
            return settingRule.isHide(widgetDataList);
        }
        return false;
    }

    /**
     * This form asks the rule's isVDisable, which takes no widget data. The overload below passes
     * widget data to isDisable instead. Both return false when no rule is set.
     */
    public boolean isUiElementDisabled(){
        SettingRule settingRule = getRuleX();
        if (settingRule != null){
            return settingRule.isVDisable();
        }
        return false;
    }

    public boolean isUiElementDisabled(List<WidgetData> widgetDataList){
        SettingRule settingRule = getRuleX();
        if (settingRule !=null)
            return settingRule.isDisable(widgetDataList);

        return false;
    }

    /**
     * Any exception thrown while parsing or reading the MainText is caught, and the method then
     * returns an empty string.
     */
    public String parseMainText(String desTxt){
        try{
            MainText  mainText = JSON.parseObject(desTxt, MainText.class);
            return mainText.parseValue();
        }catch (Exception e){

        }

        return "";
    }

    /**
     * Same as the public form but resolves against widget data. desType is 1 for title, 2 for desc
     * and 3 for hint, the numbers the public getters pass.
     */
    private String parseMainText(int desType,String desTxt ,List<WidgetData> widgetDataList){
        try{
            MainText  mainText = JSON.parseObject(desTxt, MainText.class);
            return mainText.parseValue(desType, widgetDataList);
        }catch (Exception e){

        }

        return "";
    }

    /**
     * Returns the JSON default when it is non-empty. Otherwise it returns the result of parseValue
     * only if that contains no "${". In every other case, and on any exception, it returns an
     * empty string.
     */
    public String parseMainTextDefault(String desTxt){
        try{
            MainText  mainText = JSON.parseObject(desTxt,MainText.class);
            if (!mainText.getDefaultX().isEmpty()){
                return mainText.getDefaultX();
            }
            if (!mainText.parseValue().contains("${")){
                return mainText.parseValue();
            }
        }catch (Exception e){

        }

        return "";
    }
    /**
     * True only when the string parses to a JSON object with a top-level "default" key. Input that
     * cannot be parsed ends in the catch and gives false.
     */
    public boolean isContainDefault(String json){
        try{
            JSONObject jsonObject = JSON.parseObject(json);

            return  jsonObject.containsKey("default");
        }catch (Exception e ){

        }
        return false;
    }

    public boolean isJSONObject(String string){
        return JsonUtils.isJsonObjectString(string);
    }

    /**
     * Parses title as JSON and unwraps its "default" entry. If parsing throws, the title string is
     * returned unchanged.
     */
    public String parseTitle(){
        try {
            JSONObject jsonObject = JSON.parseObject(title);
            return WidgetTemplateUtils.unwrapExpression(jsonObject.getString("default"));
        }catch (Exception e ){
            return title;
        }
    }
    public String parseHint(){
        try {
            JSONObject jsonObject = JSON.parseObject(hint);
            return WidgetTemplateUtils.unwrapExpression(jsonObject.getString("default"));
        }catch (Exception e ){
            return  hint;
        }
    }

    /**
     * desType 1, 2 and 3 select title, desc and hint. Any other value leaves an empty string,
     * which is not a JSON object, so the result is null. The color is read only from the "color"
     * key of the JSON form.
     */
    public String getTextColor(int desType) {
        String string = "";
        if (desType == 1){
            string = title;
        }else if (desType == 2){
            string = desc;
        }else if (desType == 3){
            string = hint;
        }

        if (isJSONObject(string)) {
            JSONObject jsonObject = JSON.parseObject(string);
            if (jsonObject.containsKey("color")){
                return jsonObject.getString("color");
            }
        }
        return null;
    }

    /**
     * Selects the text the same way as getTextColor but reads the "font" key. Returns null when
     * the text is plain or has no font entry.
     */
    public String getTextSize(int desType) {
        String string = "";
        if (desType == 1){
            string = title;
        }else if (desType == 2){
            string = desc;
        }else if (desType == 3){
            string = hint;
        }

        if (isJSONObject(string)) {
            JSONObject jsonObject = JSON.parseObject(string);
            if (jsonObject.containsKey("font")){
                return jsonObject.getString("font");
            }
        }
        return null;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * JSON text goes through MainText.parseValue, which prefers "value" over "default"; plain text
     * is only unwrapped.
     */
    public String getTitle() {
        if (isJSONObject(title)) {
            return parseMainText(title);
        }
        return WidgetTemplateUtils.unwrapExpression(title);
    }

    /**
     * Passes desType 1 so the template is resolved as a title against the widget data. Plain text
     * ignores the widget data.
     */
    @SuppressLint("WrongConstant")
    public String getTitle(List<WidgetData> widgetData) {
        if (isJSONObject(title)) {
            return parseMainText(1,title, widgetData);
        }
        return WidgetTemplateUtils.unwrapExpression(title);
    }

    /**
     * Ignored once setRawTitle has stored a non-null raw title, so later plain assignments cannot
     * overwrite it.
     */
    public void setTitle(String title) {
        if (rawTitle == null) {
            this.title = title;
        }
    }

    /**
     * For JSON text, returns only a default or a value without "${", and otherwise an empty string
     * (see parseMainTextDefault).
     */
    public String getDefaultTitle() {
        if (isJSONObject(title)) {
            return parseMainTextDefault(title);
        }
        return WidgetTemplateUtils.unwrapExpression(title);
    }

    public String getDesc() {
        if (isJSONObject(desc)) {
            return parseMainText(desc);
        }
        return WidgetTemplateUtils.unwrapExpression(desc);
    }

    public String getDefaultDesc() {
        if (isJSONObject(desc)) {
            return parseMainTextDefault(desc);
        }
        return WidgetTemplateUtils.unwrapExpression(desc);
    }
    @SuppressLint("WrongConstant")
    public String getDesc(List<WidgetData> widgetData) {
        if (isJSONObject(desc)) {
            return parseMainText(2,desc,widgetData);
        }
        return WidgetTemplateUtils.unwrapExpression(desc);
    }

    public void setDesc(String desc) {
        if (rawDesc == null) {
            this.desc = desc;
        }
    }

    /**
     * Returns the current title field. It equals the raw title after setRawTitle, and otherwise
     * holds whatever setTitle stored.
     */
    public String getRawTitle() {
        return title;
    }

    /**
     * Sets both fields, so the raw text also becomes the working title. Later setTitle calls are
     * dropped unless rawTitle is null.
     */
    public void setRawTitle(String rawTitle) {
        this.rawTitle = rawTitle;
        this.title = rawTitle;
    }

    public String getRawDesc() {
        return desc;
    }

    public void setRawDesc(String rawDesc) {
        this.rawDesc = rawDesc;
        this.desc = rawDesc;
    }

    public String getRawSubTitle() {
        return subTitle;
    }

    public void setRawSubTitle(String rawSubTitle) {
        this.rawSubTitle = rawSubTitle;
        this.subTitle = rawSubTitle;
    }

    public String getRawHint() {
        return hint;
    }

    public void setRawHint(String rawHint) {
        this.rawHint = rawHint;
        this.hint = rawHint;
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

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public JSONArray getValueList() {
        return valueList;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getPrecision() {
        return precision;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public String getHint() {
        if(isJSONObject(hint)){
          return  parseMainText(hint);
        }
        return WidgetTemplateUtils.unwrapExpression(hint);
    }

    public String getDefaultHint() {
        if(isJSONObject(hint)){
            return  parseMainTextDefault(hint);
        }
        return WidgetTemplateUtils.unwrapExpression(hint);
    }
    /**
     * desType 3 marks resolution as a hint.
     */
    @SuppressLint("WrongConstant")
    public String getHint(List<WidgetData> widgetData) {
        if(isJSONObject(hint)){
            return  parseMainText(3,hint,widgetData);
        }
        return WidgetTemplateUtils.unwrapExpression(hint);
    }

    public void setHint(String hint) {
        if (rawHint == null){
            this.hint = hint;
        }
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Falls back from the icon's default value to its static value when the default is null or
     * empty. Returns "" rather than null when both are missing.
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

    public NextPage getNextPage() {
        return nextPage;
    }

    public String getNextPageAction() {
        if (nextPage == null) {
            return null;
        }
        return nextPage.getAction();
    }

    public String getNextPageAuth() {
        if (nextPage == null) {
            return "0";
        }
        return nextPage.getAuth();
    }

    /**
     * A JSON object string is parsed into NextPage. Any other string, for example "pageA", becomes
     * a new NextPage whose action is "pageA".
     */
    public void setNextPage(String nextPage) {
        if (JsonUtils.isJsonObjectString(nextPage)) {
            this.nextPage = JsonUtils.parseFastJsonObject(nextPage, NextPage.class);
        } else {
            this.nextPage = new NextPage();
            this.nextPage.setAction(nextPage);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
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

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getHiddenViewValue() {
        return hiddenViewValue;
    }

    public void setHiddenViewValue(String hiddenViewValue) {
        this.hiddenViewValue = hiddenViewValue;
    }

    /**
     * Parses the stored string again on each call. JSON that yields no NextPage gives ""; plain
     * text is returned as the action itself.
     */
    public String getLongPressAction() {
        if (isJSONObject(longPressAction)){
            NextPage nextPage = JsonUtils.parseFastJsonObject(longPressAction,NextPage.class);
            if (nextPage == null){
                return "";
            }
            return nextPage.getAction();
        }
        return longPressAction;
    }

    /**
     * For JSON input, returns NextPage.getParamsStr. For plain text, returns the same raw string
     * as getLongPressAction.
     */
    public String getLongPressParams() {
        if (isJSONObject(longPressAction)){
            NextPage nextPage = JsonUtils.parseFastJsonObject(longPressAction,NextPage.class);
            if (nextPage == null){
                return "";
            }
            return nextPage.getParamsStr();
        }
        return longPressAction;
    }

    public void setLongPressAction(String longPressAction) {
        this.longPressAction = longPressAction;
    }

    @Override
    public String toString() {
        return "UIElement{" +
                "key='" + key + '\'' +
                ", icon=" + icon +
                ", desc='" + desc + '\'' +
                ", unit='" + unit + '\'' +
                ", value='" + value + '\'' +
                ", valueList=" + valueList +
                ", precision='" + precision + '\'' +
                ", isDisable='" + isDisable + '\'' +
                ", hiddenViewValue='" + hiddenViewValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                ", minValue='" + minValue + '\'' +
                ", resolution='" + resolution + '\'' +
                ", unitMultiple='" + unitMultiple + '\'' +
                ", nextPage='" + nextPage + '\'' +
                ", longPressAction='" + longPressAction + '\'' +
                ", dataKey='" + dataKey + '\'' +
                ", params=" + params +
                '}';
    }

    public void setIconHighlight(String iconHighlight) {
        this.iconHighlight = iconHighlight;
    }

    public String getIconHighlight() {
        return iconHighlight;
    }

    public void setTraitPathKeys(List<String> traitPathKeys) {
        this.traitPathKeys = traitPathKeys;
    }

    public List<String> getTraitPathKeys() {
        return traitPathKeys;
    }

    /**
     * Unlike title, desc and hint, subTitle has no widget-data overload; its JSON form is read
     * through MainText.parseValue.
     */
    public String getSubTitle() {
        if (isJSONObject(subTitle)){
            return parseMainText(subTitle);
        }
        return WidgetTemplateUtils.unwrapExpression(subTitle);
    }

    public String getDefaultSubTitle() {
        if (isJSONObject(subTitle)){
            return parseMainTextDefault(subTitle);
        }
        return WidgetTemplateUtils.unwrapExpression(subTitle);
    }

    public void setSubTitle(String subTitle) {
        if (rawSubTitle == null) {
            this.subTitle = subTitle;
        }
    }

    public JSONObject getRule() {
        return rule;
    }

    /**
     * Converts the stored JSON to a string and parses a new SettingRule on every call, so changes
     * to the returned object are not kept. Returns null when no rule is set.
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

    public String getDisable() {
        return disable;
    }
}
