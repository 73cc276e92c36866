/*
 * Holds the hide, disable and custom-text rules of one setting element as expression strings. Each
 * setter parses its string into a WidgetCondition tree and into the set of ${...} data keys it
 * references. Callers use containsKey to see whether a data change concerns this rule, then
 * isHide, isDisable or getCustomValue to evaluate it against WidgetData.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

@Keep
public class SettingRule {
    /**
     * Matches each ${...} expression up to the first closing brace; it is used to collect the data
     * keys that a rule string references.
     */
    @JSONField(serialize = false)
    private final static Pattern PATTERN = Pattern.compile("\\$\\{[^\\}]*\\}");

    @JSONField(serialize = false)
    WidgetCondition disableTree;

    @JSONField(serialize = false)
    WidgetCondition hideTree;

    String custom;
    String disable;
    String hide;
    String hideDefault = "0"; //1代表隐藏 0代表显示
    String updateControl = "0"; //UI是否需要更新,1代表需要更新

    @JSONField(serialize = false)
    Set<String> hideDataKeys = new HashSet<>();

    @JSONField(serialize = false)
    Set<String> disableDataKeys = new HashSet<>();

    @JSONField(serialize = false)
    Set<String> customDataKeys = new HashSet<>();

    /**
     * Holds the last WidgetData seen per data key across getCustomValue calls and is cleared only
     * by setCustom. A template with ${a} and ${b} therefore resolves both even when a and b arrive
     * in separate calls.
     */
    @JSONField(serialize = false)
    HashMap<String, WidgetData> customDataKeyMap = new HashMap<>();


    public SettingRule() {
    }

    /**
     * Returns an empty string when there is no custom template. Otherwise it resolves the template
     * with an empty default against every cached item, including this one.
     */
    public String getCustomValue(WidgetData data ) {
        if (custom == null) {
            return "";
        }

        if(data != null) {
            customDataKeyMap.put(data.getDataKey(),data);
        }

        return WidgetTemplateUtils.resolveTemplateDefault(custom, "", new ArrayList<>(customDataKeyMap.values()));
    }

    public boolean isDisable(List<WidgetData> dataList) {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithDataList(dataList);
    }

    /**
     * Without a hide expression, the element is hidden unless hideDefault is exactly "0", so null
     * or "" also hide it. The default is re-applied before every evaluation, so a hideDefault set
     * after setHide still takes effect.
     */
    public boolean isHide(List<WidgetData> dataList) {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }
        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithDataList(dataList);
    }

    public boolean isDisable(WidgetData data) {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithData(data);
    }

    /**
     * Caches the same way as the single-item form, skipping null items.
     */
    public String getCustomValue(Collection<WidgetData> dataList) {
        if (custom == null) {
            return "";
        }

        if(dataList != null) {
            for(WidgetData data : dataList){
                if(data == null){
                    continue;
                }
                customDataKeyMap.put(data.getDataKey(),data);
            }
        }

        return WidgetTemplateUtils.resolveTemplateDefault(custom, "", new ArrayList<>(customDataKeyMap.values()));
    }

    public boolean isHide(WidgetData data) {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }

        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithData(data);
    }

    /**
     * Content must not be null, because Pattern.matcher throws on null. Repeated keys collapse
     * into one entry.
     */
    private Set<String> getDataKey(String content) {
        HashSet<String> keys = new HashSet<>();
        Matcher matcher = PATTERN.matcher(content);
        while (matcher.find()) {
            keys.add(WidgetTemplateUtils.extractExpressionContent(matcher.group()));
        }
        return keys;
    }

    private WidgetCondition parseRuleNode(String str) {
        return new WidgetCondition(str);
    }


    /**
     * 判断数据A在disable判断表达式里是否具备判断数值
     * 例如${dataKey5}==‘1’ 如果判断dataKey5在判断表达式里且拥有判断数值（即==1）那么返回true
     * 如果只是${dataKey5}则返回false，因为该表达式无法通过dataKey5去定义Element是否禁用。
     */
    public boolean checkDisableDatakeyHasValue(@NotNull String dataKey) {
        // A key in disableDataKeys means setDisable has already built disableTree, so the
        // short-circuit keeps the tree lookup from running on a null tree.
        return disableDataKeys.contains(dataKey)&&disableTree.values.containsKey(dataKey);
    }

    /**
     * True when the key appears in the hide, disable or custom expression. This tells a caller
     * whether a data change can affect this rule.
     */
    public boolean containsKey(@NotNull String key){
        return hideDataKeys.contains(key)||disableDataKeys.contains(key)||customDataKeys.contains(key);
    }

    public String getCustom() {
        return custom;
    }

    public Collection<String> getCustomDataKeys(){
        return this.customDataKeys;
    }

    public String getDisable() {
        return disable;
    }

    public Set<String> getDisableDataKeys() {
        return disableDataKeys;
    }

    public WidgetCondition getDisableTree() {
        return disableTree;
    }

    public String getHide() {
        return hide;
    }

    public Set<String> getHideDataKeys() {
        return hideDataKeys;
    }

    public String getHideDefault() {
        return hideDefault;
    }

    public WidgetCondition getHideTree() {
        return hideTree;
    }

    public String getUpdateControl() {
        return updateControl;
    }

    public boolean isVDisable() {
        if (disableTree == null) {
            return false;
        }
        return disableTree.evaluateWithData(null);
    }

    public boolean isVHide() {
        if (hideTree == null) {
            return !"0".equals(hideDefault);
        }
        hideTree.setDefaultResult(!"0".equals(hideDefault));
        return hideTree.evaluateWithData(null);
    }

    /**
     * Only the exact string "1" requests a control update; null or any other value gives false.
     */
    public boolean needUpdateControl() {
        return Objects.equals(updateControl, "1");
    }

    /**
     * Clearing the cache drops values gathered for the previous template before the new key set is
     * extracted.
     */
    public void setCustom(String custom) {
        this.custom = custom;
        this.customDataKeys.clear();
        this.customDataKeyMap.clear();
        this.customDataKeys.addAll(getDataKey(custom));
    }

    public void setDisable(String disable) {
        this.disable = disable;
        this.disableDataKeys.clear();
        this.disableDataKeys.addAll(getDataKey(disable));
        this.disableTree = parseRuleNode(disable);
    }

    /**
     * Seeds the tree's default as hidden when hideDefault is empty or "1". isHide and isVHide
     * later overwrite that default with their own rule, where anything but "0" hides.
     */
    public void setHide(String hide) {
        this.hide = hide;
        hideDataKeys.clear();
        hideDataKeys.addAll(getDataKey(hide));
        this.hideTree = parseRuleNode(hide);
        this.hideTree.setDefaultResult(TextUtils.isEmpty(hideDefault)||"1".equals(hideDefault));
    }

    public void setHideDefault(String hideDefault) {
        this.hideDefault = hideDefault;
    }

    public void setUpdateControl(String updateControl) {
        this.updateControl = updateControl;
    }

}
