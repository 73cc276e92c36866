/*
 * Plain fastjson bean with no logic of its own: NextPage.getParams parses it anew from the stored
 * params text on each call, so changes made to one instance are not kept by the NextPage. Nothing
 * here validates or converts, and every value comes out as parsed. Strings start as "", and the
 * two arrays and the checkbox values start as empty objects, so a key absent from the params reads
 * as empty rather than null.
 */
package com.evririo.melnovik.device.devicewidgets;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * The "params" object of a UI element's nextPage: what the opened page, dialog or picker shows
 * and which data keys it writes.
 */
@Keep
public class NextPageParams {
    private String title = "";
    private String desc = "";
    private String hint = "";
    private String rightHint = "";
    private String icon = "";
    private String url = "";
    /**
     * Defaults to false when the key is absent; the accessors below pin its JSON name.
     */
    private boolean isFullScreen;
    private String type = "";
    private String data = "";
    private String dataKey = "";
    private String nDataKey = "";
    private String defaultVal = "";
    private String options = "";
    /**
     * interval, maxValue, minValue and unitMultiple are numbers held as text, so an absent key
     * leaves "" rather than 0, and a reader must handle that before converting; for example, a
     * minValue of "" cannot be parsed as a number.
     */
    private String interval = "";
    private String maxValue = "";
    private String minValue = "";
    private String category = "";
    private String unitMultiple = "";
    private String disableScene = "";
    /**
     * JSON array texts of scene config ids and types for scene panel pages.
     */
    private String configIds = "";
    private String types = "";
    /**
     * JSON array text of the picker rows.
     */
    private String rows = "";
    /**
     * Light profile pages: colour encoding and the data keys of colour and colour temperature.
     */
    private String colorType = "";
    private String attrColor = "";
    private String attrTemp = "";
    /**
     * Both arrays start empty, so a params object without these keys still yields a list that can
     * be iterated without a null check.
     */
    private JSONArray attrs = new JSONArray();
    private JSONArray valueList = new JSONArray();
    /**
     * Starts as an empty CheckBoxParams, so getOpenValue and getCloseValue read "" when the params
     * carry no checkBoxParams key.
     */
    private CheckBoxParams checkBoxParams = new CheckBoxParams();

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

    public String getRightHint() {
        return rightHint;
    }

    public void setRightHint(String rightHint) {
        this.rightHint = rightHint;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Pins the JSON name to isFullScreen. By bean naming alone, the getter isFullScreen() would
     * map to "fullScreen" while the setter setIsFullScreen maps to "isFullScreen", so written JSON
     * and parsed JSON would use different keys.
     */
    @JSONField(name = "isFullScreen")
    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Uses the same name as the getter, so a params text written from this bean parses back into
     * the same field.
     */
    @JSONField(name = "isFullScreen")
    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getnDataKey() {
        return nDataKey;
    }

    public void setnDataKey(String nDataKey) {
        this.nDataKey = nDataKey;
    }

    public String getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    public String getDisableScene() {
        return disableScene;
    }

    public void setDisableScene(String disableScene) {
        this.disableScene = disableScene;
    }

    public String getConfigIds() {
        return configIds;
    }

    public void setConfigIds(String configIds) {
        this.configIds = configIds;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getAttrColor() {
        return attrColor;
    }

    public void setAttrColor(String attrColor) {
        this.attrColor = attrColor;
    }

    public String getAttrTemp() {
        return attrTemp;
    }

    public void setAttrTemp(String attrTemp) {
        this.attrTemp = attrTemp;
    }

    /**
     * Returns the held array itself, not a copy, so changes a caller makes to it show in this
     * bean.
     */
    public JSONArray getAttrs() {
        return attrs;
    }

    public void setAttrs(JSONArray attrs) {
        this.attrs = attrs;
    }

    /**
     * Like getAttrs, this returns the live array, and a setter given null replaces the empty
     * default with null.
     */
    public JSONArray getValueList() {
        return valueList;
    }

    public void setValueList(JSONArray valueList) {
        this.valueList = valueList;
    }

    public CheckBoxParams getCheckBoxParams() {
        return checkBoxParams;
    }

    public void setCheckBoxParams(CheckBoxParams checkBoxParams) {
        this.checkBoxParams = checkBoxParams;
    }

    /**
     * Values written when a confirm-with-checkbox switch is turned on or off.
     */
    @Keep
    public static class CheckBoxParams {
        /**
         * Both start as "", so a checkbox whose values were not configured reads "" rather than
         * null.
         */
        private String openValue = "";
        private String closeValue = "";

        public String getOpenValue() {
            return openValue;
        }

        public void setOpenValue(String openValue) {
            this.openValue = openValue;
        }

        public String getCloseValue() {
            return closeValue;
        }

        public void setCloseValue(String closeValue) {
            this.closeValue = closeValue;
        }
    }
}
