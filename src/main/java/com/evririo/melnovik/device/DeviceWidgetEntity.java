/*
 * Models one device widget as a tree of widgets, built by setters from parsed JSON and shipped
 * between components as a Parcelable. When setUiElement takes the element array, it collects the
 * data keys each element reads, plus per-key unit multiples and precisions. setRule adds the
 * rule's hidden, disabled and custom keys to a separate set, which lets callers check either plain
 * data keys or keys that carry rules. Child widgets in widgetIds are walked recursively by
 * clearData and generateJsParseWidgetList, and one level deep by getDataKeyByKey.
 */
package com.evririo.melnovik.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;
import com.evririo.melnovik.device.devicewidgets.UIElement;
import com.evririo.melnovik.device.devicewidgets.WidgetData;
import com.evririo.melnovik.device.settingWidget.bean.SettingRule;
import com.evririo.melnovik.js.ConfigJsUnpacking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class DeviceWidgetEntity implements Parcelable {


    /**
     * Fields marked serialize = false are left out of fastjson output but are still written to the
     * Parcel where writeToParcel lists them.
     */
    private String widgetId;
    @JSONField(serialize = false)
    private Set<String> dataKeysWithRules = new HashSet();
    @JSONField(serialize = false)
    private List<String> dataKeys = new ArrayList<>();
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2UnitMultipleMap = new HashMap<>();
    @JSONField(serialize = false)
    private HashMap<String, String> dataKeys2PrecisionMap = new HashMap<>();
    private List<String> keys = new ArrayList<>();
    private JSONArray uiElement = new JSONArray();
    private String curve = "";
    private String version = "";
    private String name = "";
    private String title = "";
    private String header = "";
    private String footer = "";
    private String param = "";
    /**
     * Child widget entities; clearData and generateJsParseWidgetList recurse through the whole
     * tree below this one.
     */
    private ArrayList<DeviceWidgetEntity> widgetIds = new ArrayList<>();
    private List<ConfigJsUnpacking> unpacking = new ArrayList<>();
    @JSONField(serialize = false)
    private List<WidgetData> primaryWidgetDataList = new ArrayList<>();
    private SettingRule rule;

    public DeviceWidgetEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; fields outside that sequence,
     * such as curve, title, rule and unpacking, keep their declared defaults.
     */
    public DeviceWidgetEntity(Parcel in) {
        widgetId = in.readString();
        ArrayList<String> list = in.createStringArrayList();
        if (list != null) {
            this.dataKeysWithRules = new HashSet<>(list);
        }
        dataKeys = in.createStringArrayList();
        this.keys = in.createStringArrayList();
        this.uiElement = new JSONArray();
        in.readList(uiElement, JSONArray.class.getClassLoader());
        this.version = in.readString();
        this.name = in.readString();
        this.widgetIds = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<DeviceWidgetEntity> CREATOR = new Creator<DeviceWidgetEntity>() {
        @Override
        public DeviceWidgetEntity createFromParcel(Parcel in) {
            return new DeviceWidgetEntity(in);
        }

        @Override
        public DeviceWidgetEntity[] newArray(int size) {
            return new DeviceWidgetEntity[size];
        }
    };

    public static String getDescByFromDictionary(String dictionary) {
        return "";
    }


    /**
     * Elements may be a HashMap or a fastjson JSONObject, so both shapes are checked; for an
     * element {"key":"power","dataKey":"p1"}, asking for "power" gives "p1", and a miss gives
     * null.
     */
    private String getUiElementKeyByKeyValue(String key, JSONArray uiElement) {
        for (Object obj : uiElement) {
            if (obj instanceof HashMap) {
                if (((HashMap) obj).keySet().contains("key")) {
                    CharSequence xKey = (CharSequence) ((HashMap) obj).get("key");
                    if (TextUtils.equals(xKey, key)) {
                        return (String) ((HashMap) obj).get("dataKey");
                    }
                }
            }
            if (obj instanceof JSONObject) {
                if (((JSONObject) obj).containsKey("key")) {
                    String xKey = ((JSONObject) obj).getString("key");
                    if (TextUtils.equals(xKey, key)) {
                        return ((JSONObject) obj).getString("dataKey");
                    }
                }
            }
        }
        return null;
    }

    private String traversalUiElement(String key, JSONArray uiElement) {
        return "";
    }

    /**
     * Resets runtime data through the whole tree: the rule is swapped for a fresh copy made by
     * serializing it to JSON and parsing it back, so this entity stops sharing the old rule
     * object.
     */
    public void clearData() {
        if (rule != null) {
            rule = JSON.parseObject(JSON.toJSONString(rule), SettingRule.class);
        }
        for (DeviceWidgetEntity deviceWidgetEntity : widgetIds) {
            deviceWidgetEntity.clearData();
        }
        primaryWidgetDataList.clear();
    }


    public boolean containsKey(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return dataKeys.contains(key);
    }

    public boolean containsKeyWithRule(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return dataKeysWithRules.contains(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Walks the tree depth first with children before parents and keeps only widgets whose
     * unpacking list is non-empty; a parent and one child that both have unpacking give [child,
     * parent].
     */
    public List<DeviceWidgetEntity> generateJsParseWidgetList() {
        List<DeviceWidgetEntity> jsParseWidgetList = new ArrayList<>();
        for (DeviceWidgetEntity childWidget : widgetIds) {
            if (childWidget == null) {
                continue;
            }
            List<DeviceWidgetEntity> childWidgets = childWidget.generateJsParseWidgetList();
            jsParseWidgetList.addAll(childWidgets);
        }
        if (!unpacking.isEmpty()) {
            jsParseWidgetList.add(this);
        }
        return jsParseWidgetList;
    }

    public String getCurve() {
        return curve;
    }

    /**
     * Looks in this widget's own elements and then in each direct child's, but not in deeper
     * descendants; it returns "" rather than null when nothing matches.
     */
    public String getDataKeyByKey(String key) {
        String dataKey = getUiElementKeyByKeyValue(key, uiElement);
        if (!TextUtils.isEmpty(dataKey)) {
            return dataKey;
        }
        for (DeviceWidgetEntity child : widgetIds) {
            String keyByKeyValue = getUiElementKeyByKeyValue(key, child.uiElement);
            if (!TextUtils.isEmpty(keyByKeyValue)) {
                return keyByKeyValue;
            }
        }
        return "";
    }

    public List<String> getDataKeys() {
        return dataKeys;
    }

    public HashMap<String, String> getDataKeys2PrecisionMap() {
        return dataKeys2PrecisionMap;
    }

    public HashMap<String, String> getDataKeys2UnitMultipleMap() {
        return dataKeys2UnitMultipleMap;
    }

    public Set<String> getDataKeysWithRules() {
        return dataKeysWithRules;
    }

    /**
     * Converts the raw array to JSON text and parses it into typed UIElement objects, returning
     * only the first; an empty array gives a new blank UIElement instead of null.
     */
    public UIElement getFirstUIElement() {
        String jsonString = getUiElement().toJSONString();
        List<UIElement> uis = JsonUtils.parseFastJsonArray(jsonString, UIElement.class);
        if (uis != null && uis.size() > 0) {
            UIElement ui = uis.get(0);
            return ui;
        }
        return new UIElement();
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public List<String> getKeys() {
        return keys;
    }


    public String getName() {
        return name;
    }

    public List<WidgetData> getPrimaryWidgetDataList() {
        return primaryWidgetDataList;
    }

    public SettingRule getRule() {
        return rule;
    }


    public String getTitle() {
        return title;
    }

    public JSONArray getUiElement() {
        return uiElement;
    }

    /**
     * Returns the value under the given field name from the first element that has that field, or
     * null if none has it.
     */
    public String getUiElementValue(String key) {
        for (Object obj : uiElement) {
            if (obj instanceof HashMap) {
                if (((HashMap) obj).keySet().contains(key)) {

                    return (String) ((HashMap) obj).get(key);
                }
            }
            if (obj instanceof JSONObject) {
                if (((JSONObject) obj).containsKey(key)) {

                    return ((JSONObject) obj).getString(key);
                }
            }
        }
        return null;
    }

    public List<ConfigJsUnpacking> getUnpacking() {
        return unpacking;
    }

    public String getVersion() {
        return version;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public ArrayList<DeviceWidgetEntity> getWidgetIds() {
        return widgetIds;
    }

    public void setCurve(String curve) {
        this.curve = curve;
    }

    public void setDataKeys(List<String> dataKeys) {
        this.dataKeys = dataKeys;
    }

    public void setDataKeysWithRules(Set<String> dataKeysWithRules) {
        this.dataKeysWithRules = dataKeysWithRules;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setPrimaryWidgetDataList(List<WidgetData> primaryWidgetDataList) {
        this.primaryWidgetDataList = primaryWidgetDataList;
    }

    /**
     * Adds the rule's key sets to dataKeysWithRules without removing keys added before, so
     * replacing the rule leaves the previous rule's keys in the set.
     */
    public void setRule(SettingRule rule) {
        this.rule = rule;
        if (null != rule) {
            dataKeysWithRules.addAll(rule.getHideDataKeys());
            dataKeysWithRules.addAll(rule.getDisableDataKeys());
            dataKeysWithRules.addAll(rule.getCustomDataKeys());
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keys are merged into dataKeys and both maps without clearing them first, so calling this
     * twice leaves the union of both arrays; if a rule is already set, its keys are merged here as
     * well.
     */
    public void setUiElement(JSONArray uiElement) {
        this.uiElement = uiElement;
        if (null != this.rule) {
            dataKeysWithRules.addAll(rule.getDisableDataKeys());
            dataKeysWithRules.addAll(rule.getHideDataKeys());
            dataKeysWithRules.addAll(rule.getCustomDataKeys());
        }
        if (uiElement != null) {
            for (Object object : uiElement) {
                // Only JSONObject elements are scanned; any other element type adds no keys.
                if (object instanceof JSONObject) {
                    JSONObject uiObject = (JSONObject) object;
                    String dataKey = uiObject.getString("dataKey");
                    String unitMultiple = uiObject.getString("unitMultiple");
                    String precision = uiObject.getString("precision");
                    // When an element lacks a dataKey but has a unitMultiple or a precision, the
                    // key is derived from the element's own JSON text so that value can still be
                    // mapped to a key.
                    if (TextUtils.isEmpty(dataKey) && !(TextUtils.isEmpty(unitMultiple) && TextUtils.isEmpty(precision))) {
                        String itemString = uiObject.toJSONString();
                        dataKey = WidgetTemplateUtils.getFirstDataKey(itemString);
                    }
                    if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(unitMultiple)) {
                        dataKeys2UnitMultipleMap.put(dataKey, unitMultiple);
                    }
                    // An element with no precision is recorded as precision "0".
                    if (!TextUtils.isEmpty(dataKey) && !TextUtils.isEmpty(precision)) {
                        dataKeys2PrecisionMap.put(dataKey, precision);
                    } else {
                        dataKeys2PrecisionMap.put(dataKey, "0");
                    }

                    if (!TextUtils.isEmpty(dataKey) && !dataKeys.contains(dataKey)) {
                        dataKeys.add(dataKey);
                    }
                    String titleElementDesc = uiObject.getString("title");
                    // Title, hint and desc may be plain strings or JSON objects; for an object,
                    // the expression keys come from its "value" field, otherwise from the string
                    // itself.
                    if (JsonUtils.isJsonString(titleElementDesc)) {
                        JSONObject jsonObject = uiObject.getJSONObject("title");
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(jsonObject.getString("value"));
                        dataKeys.addAll(result);
                    } else {
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(uiObject.getString("title"));
                        dataKeys.addAll(result);
                    }
                    String titleHintElementDesc = uiObject.getString("hint");
                    if (JsonUtils.isJsonString(titleHintElementDesc)) {
                        JSONObject jsonObject = uiObject.getJSONObject("hint");
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(jsonObject.getString("value"));
                        dataKeys.addAll(result);
                    } else {
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(uiObject.getString("hint"));
                        dataKeys.addAll(result);
                    }
                    String titleDescElementDesc = uiObject.getString("desc");
                    if (JsonUtils.isJsonString(titleDescElementDesc)) {
                        JSONObject jsonObject = uiObject.getJSONObject("desc");
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(jsonObject.getString("value"));
                        dataKeys.addAll(result);
                    } else {
                        List<String> result = WidgetTemplateUtils.getExpressionKeys(uiObject.getString("desc"));
                        dataKeys.addAll(result);
                    }
                    // remove duplicate keys
                    HashSet h = new HashSet(dataKeys);
                    dataKeys = new ArrayList(h);
                }
            }
        }
        // Every data key is also added to dataKeysWithRules, so containsKeyWithRule is true for
        // all of them, not only for rule keys.
        dataKeysWithRules.addAll(dataKeys);
    }

    public void setUnpacking(List<ConfigJsUnpacking> unpacking) {
        this.unpacking = unpacking;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetIds(ArrayList<DeviceWidgetEntity> widgetIds) {
        this.widgetIds = widgetIds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.widgetId);
        // Parcel writes lists, not sets, so the set is copied into a list here, and the
        // constructor turns it back into a HashSet.
        List<String> dataKeysWithRules = new ArrayList<>(this.dataKeysWithRules);
        dest.writeStringList(dataKeysWithRules);
        dest.writeStringList(this.dataKeys);
        dest.writeStringList(this.keys);
        dest.writeList(uiElement);
        dest.writeString(this.version);
        dest.writeString(this.name);
        // Children are written with this class's own writeToParcel and read back through CREATOR,
        // so the whole subtree crosses the Parcel recursively.
        dest.writeTypedList(this.widgetIds);
    }
}
