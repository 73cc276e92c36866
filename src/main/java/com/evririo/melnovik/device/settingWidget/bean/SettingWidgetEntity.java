package com.evririo.melnovik.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.js.ConfigJsUnpacking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One widget of a setting page config. A widget either shows its own uiElement rows or groups
 * child widgets in widgetIds (sections, next pages). The fields marked serialize = false are
 * built from uiElement and rule and are left out of JSON output.
 */
@Keep
public class SettingWidgetEntity {
    /**
     * Matches ${key} placeholders in element texts.
     */
    @JSONField(serialize = false)
    private static final Pattern PATTERN = Pattern.compile("\\$\\{([^\\}]*)\\}");

    private String widgetId = "";
    private String version = "";
    private String name = "";
    private String title = "";
    private String header = "";
    private String footer = "";
    private Style style;
    private List<SettingUIElement> uiElement = new ArrayList<>();
    private ArrayList<SettingWidgetEntity> widgetIds = new ArrayList<>();
    private List<ConfigJsUnpacking> unpacking = new ArrayList<>();
    private SettingRule rule;

    @JSONField(serialize = false)
    private SettingRule parentRule;
    @JSONField(serialize = false)
    private List<String> dataKeys = new ArrayList<>();
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2UnitMultipleMap = new HashMap<>();
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2PrecisionMap = new HashMap<>();
    @JSONField(serialize = false)
    private List<WidgetData> primaryWidgetDataList = new ArrayList<>();

    public SettingWidgetEntity() {
    }

    /**
     * Post-order: children's results come before this node. Null children are skipped, and a node
     * is included only when its unpacking list is non-empty.
     */
    public List<SettingWidgetEntity> generateJsParseWidgetList() {
        List<SettingWidgetEntity> list = new ArrayList<>();
        for (SettingWidgetEntity child : widgetIds) {
            if (child == null) {
                continue;
            }
            list.addAll(child.generateJsParseWidgetList());
        }
        if (unpacking != null && !unpacking.isEmpty()) {
            list.add(this);
        }
        return list;
    }

    /**
     * Swaps the rule for a copy rebuilt from its JSON form, so the data it gathered is dropped,
     * then does the same for every child.
     */
    public void clearData() {
        if (rule != null) {
            rule = JSON.parseObject(JSON.toJSONString(rule), SettingRule.class);
        }
        for (SettingWidgetEntity child : widgetIds) {
            if (child != null) {
                child.clearData();
            }
        }
        primaryWidgetDataList.clear();
    }

    /**
     * The action of the first element that opens something, or "" when none does.
     */
    @JSONField(serialize = false)
    public String getSimpleNextPageAction() {
        if (uiElement == null) return "";
        for (SettingUIElement element : uiElement) {
            if (element != null && !TextUtils.isEmpty(element.getNextPageAction())) {
                return element.getNextPageAction();
            }
        }
        return "";
    }

    /**
     * The RN page of the first element that names one, or "" when none does.
     */
    @JSONField(serialize = false)
    public String getRnNextPage() {
        if (uiElement == null) return "";
        for (SettingUIElement element : uiElement) {
            if (element != null && !TextUtils.isEmpty(element.getNextRnPage())) {
                return element.getNextRnPage();
            }
        }
        return "";
    }

    /**
     * The first element whose key equals key, or null.
     */
    public SettingUIElement getUiElementByKey(String key) {
        if (uiElement == null || TextUtils.isEmpty(key)) return null;
        for (SettingUIElement element : uiElement) {
            if (element != null && TextUtils.equals(element.getKey(), key)) {
                return element;
            }
        }
        return null;
    }

    /**
     * The data key of the element with the given key, or "" when there is none.
     */
    public String getDataKeyByKey(String key) {
        SettingUIElement element = getUiElementByKey(key);
        return element == null ? "" : element.getDataKey();
    }

    /**
     * A widget without a rule of its own follows the rule of the widget that holds it.
     */
    public void setParentRule(SettingRule parentRule) {
        this.parentRule = parentRule;
        if (rule == null && parentRule != null) {
            setRule(parentRule);
        }
    }

    public SettingRule getParentRule() {
        return parentRule;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public List<SettingUIElement> getUiElement() {
        return uiElement;
    }

    /**
     * Collects the data keys of the elements (their own key, icon key and the ${key} placeholders
     * of their texts) and their unit multiple and precision per key.
     */
    public void setUiElement(List<SettingUIElement> uiElement) {
        this.uiElement = uiElement == null ? new ArrayList<>() : uiElement;
        for (SettingUIElement element : this.uiElement) {
            if (element == null) continue;
            String dataKey = element.getDataKey();
            addDataKey(dataKey);
            if (element.getIcon() != null) {
                addDataKey(element.getIcon().getKey());
            }
            addTemplateKeys(element.getTitle());
            addTemplateKeys(element.getDesc());
            addTemplateKeys(element.getHint());
            if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(element.getUnitMultiple())) {
                dataKeys2UnitMultipleMap.put(dataKey, element.getUnitMultiple());
            }
            if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(element.getPrecision())) {
                dataKeys2PrecisionMap.put(dataKey, element.getPrecision());
            }
        }
    }

    private void addTemplateKeys(SettingUITextContent content) {
        if (content == null || TextUtils.isEmpty(content.getValue())) return;
        Matcher matcher = PATTERN.matcher(content.getValue());
        while (matcher.find()) {
            addDataKey(matcher.group(1));
        }
    }

    private void addDataKey(String dataKey) {
        if (!TextUtils.isEmpty(dataKey) && !dataKeys.contains(dataKey)) {
            dataKeys.add(dataKey);
        }
    }

    public ArrayList<SettingWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setWidgetIds(ArrayList<SettingWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds == null ? new ArrayList<>() : widgetIds;
    }

    public List<ConfigJsUnpacking> getUnpacking() {
        return unpacking;
    }

    public void setUnpacking(List<ConfigJsUnpacking> unpacking) {
        this.unpacking = unpacking;
    }

    public SettingRule getRule() {
        return rule;
    }

    /**
     * The rule's hide, disable and custom keys also count as data keys of this widget, so their
     * updates reach it.
     */
    public void setRule(SettingRule rule) {
        this.rule = rule;
        if (rule != null) {
            for (String key : rule.getHideDataKeys()) addDataKey(key);
            for (String key : rule.getDisableDataKeys()) addDataKey(key);
            for (String key : rule.getCustomDataKeys()) addDataKey(key);
        }
    }

    public List<String> getDataKeys() {
        return dataKeys;
    }

    public HashMap<String, String> getDataKeys2UnitMultipleMap() {
        return dataKeys2UnitMultipleMap;
    }

    public HashMap<String, String> getDataKeys2PrecisionMap() {
        return dataKeys2PrecisionMap;
    }

    public List<WidgetData> getPrimaryWidgetDataList() {
        return primaryWidgetDataList;
    }

    public void setPrimaryWidgetDataList(List<WidgetData> primaryWidgetDataList) {
        this.primaryWidgetDataList = primaryWidgetDataList;
    }

    /**
     * Layout options of a widget.
     */
    @Keep
    public static class Style {
        /**
         * Drops the spacer that otherwise goes above a section without a header.
         */
        private boolean topIntervalDisable;

        public boolean isTopIntervalDisable() {
            return topIntervalDisable;
        }

        public void setTopIntervalDisable(boolean topIntervalDisable) {
            this.topIntervalDisable = topIntervalDisable;
        }
    }
}
