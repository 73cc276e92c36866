/*
 * Holds one piece of display text, either plain or a template with ${...} placeholders, together
 * with a fallback default and the last resolved result. setValue records which data keys the
 * template references. generateRealValue caches incoming WidgetData for those keys, maps raw
 * values to display names through value lists, and resolves the template through
 * WidgetTemplateUtils. Any result that still contains a placeholder falls back to the default
 * text.
 */
package com.evririo.melnovik.device.settingWidget.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.melnovik.application.utils.NumberUtils2;
import com.evririo.melnovik.application.utils.WidgetTemplateUtils;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class SettingUITextContent {
    /**
     * Fallback text, read from the JSON "default" field. It is used whenever a template cannot be
     * fully resolved.
     */
    @JSONField(name = "default")
    String defaultContent = "";

    String value = "";

    /**
     * Latest WidgetData per referenced key, already mapped to display names. It persists across
     * generateRealValue calls until setValue resets it.
     */
    private HashMap<String, WidgetData> realValueMap = new HashMap<>();

    String realValue = "";


    @JSONField(serialize = false)
    private final static Pattern PATTERN = Pattern.compile("\\$\\{.*?\\}");

    HashSet<String> dataKeys = new HashSet<>();


    /**
     * SettingUIElement sets this to 1 for title, 2 for description and 3 for hint; the value is
     * passed to WidgetTemplateUtils.resolveTemplate.
     */
    int mainTextType = 0;



    public SettingUITextContent() {
    }

    /**
     * True as soon as one item's key is among the referenced keys. False for no input or for a
     * template without placeholders.
     */
    public boolean containsDataKey(List<WidgetData> dataKeyList){
        if(dataKeyList == null || dataKeyList.isEmpty() || dataKeys.isEmpty()){
            return false;
        }
        for(WidgetData dk : dataKeyList){
            if(dataKeys.contains(dk.getDataKey())){
                return true;
            }
        }
        return false;
    }

    public boolean containsDataKey(String dataKey){
        if(dataKey == null || dataKey.isEmpty() || dataKeys.isEmpty()){
            return false;
        }
        return dataKeys.contains(dataKey);
    }



    /**
     * A null item gives an empty list, so only cached data is used.
     */
    public String generateRealValue(WidgetData dataKey,SettingUIElement settingUIElement){
        List<WidgetData>  dataKeyList = new ArrayList<WidgetData>();
        if(dataKey!=null)
            dataKeyList.add(dataKey);
        return generateRealValue(dataKeyList,settingUIElement);
    }

    private WidgetData findData(List<WidgetData> dataList, String dataKey) {
        if(dataList == null || TextUtils.isEmpty(dataKey)){
            return null;
        }
        for(WidgetData data : dataList) {
            if(data == null)
                continue;
            if (dataKey.equals(data.getDataKey()))
                return data;
        }
        return null;
    }

    /**
     * 支持需要传入多个widgetData的模版
     * 有时候文案模版里有些数据key可能需要设备的config接口的数据
     * 通过配置valueList来做映射
     */
    public String  generateRealValue(List<WidgetData> dataList, SettingUIElement settingUIElement){
        // A template without placeholders resolves to value itself, unless value still contains
        // "${" or "T{", in which case the default is used.
        if(dataKeys.isEmpty()){
            if(!isValueInvalid(value)){
                realValue = value;
            }else{
                realValue = defaultContent;
            }
            return realValue;
        }

        if(dataList != null && !dataList.isEmpty()) {
            for (String dataKey : dataKeys){
                WidgetData widgetData = findData(dataList,dataKey);
                if (widgetData == null)
                    continue;
                // With a valueList, the first entry whose "value" equals the item's value, as a
                // string or by NumberUtils2.isNumberEqual, replaces the item with that entry's
                // "name". For example, value "1" with entry {"value":"1","name":"On"} caches "On"
                // for that key.
                if(widgetData.getValueList()==null || widgetData.getValueList().isEmpty()){
                }else{
                    for(int i=0;i<widgetData.getValueList().size();i++){
                        String curValue = widgetData.getValueList().getJSONObject(i).getString("value");
                        if(widgetData.getValue().equals(curValue)){
                            String disPlay = widgetData.getValueList().getJSONObject(i).getString("name");
                            widgetData = new WidgetData(widgetData.getDataKey(),disPlay);
                            break;
                        }else if(NumberUtils2.isNumberEqual(widgetData.getValue(),curValue)){
                            String disPlay = widgetData.getValueList().getJSONObject(i).getString("name");
                            widgetData = new WidgetData(widgetData.getDataKey(),disPlay);
                            break;
                        }
                    }
                }
                realValueMap.put(dataKey, widgetData);
            }
        }
        // Works on a copy, so the element-level valueList mapping below never overwrites the
        // cache.
        HashMap<String,WidgetData> tempMap = new HashMap<>(realValueMap);
        // With no cached data, the text falls back to defaultContent whenever realValue or value
        // still holds a placeholder. It uses value only when value is plain and non-empty.
        if(tempMap.keySet().isEmpty()){
            if(isValueInvalid(realValue)){
                realValue = defaultContent;
                return realValue;
            }else if(isValueInvalid(value)){
                realValue = defaultContent;
            }else {
                if(!value.isEmpty()){
                    realValue = value;
                }else{
                    realValue = defaultContent;
                }
            }
            return realValue;
        }else{

            // The element's own valueList maps only the entry for the element's bound dataKey.
            if(settingUIElement!=null)
                updateValueMapByValueList(settingUIElement.getDataKey(),tempMap,settingUIElement.getValueList());

            String temp = updateRealValueByMap(tempMap, value, defaultContent,mainTextType);
            // Any result still holding a placeholder after resolution is replaced by the default.
            if(isValueInvalid(temp)){
                realValue = defaultContent;
                return realValue;
            }else {
                realValue = temp;
                return realValue;

            }
        }
    }

    /**
     * "T{" counts as unresolved as well as "${". The argument must not be null.
     */
    private boolean isValueInvalid(String value){
        return value.contains("${")||value.contains("T{");
    }

    private static String updateRealValueByMap(HashMap<String, WidgetData> dataMap, String content,String defaultContent,int mainTextType) {
        return WidgetTemplateUtils.resolveTemplate(mainTextType,content,defaultContent,dataMap.values());
    }

    private void updateValueMapByValueList(String widgetKey, HashMap<String,WidgetData> dataMap, JSONArray valueArray){
        WidgetData widgetData = dataMap.get(widgetKey);
        if(widgetData == null)
            return;
        // The first matching entry wins, by string or numeric equality. Entries are skipped while
        // the bound value is null.
        for(int i=0;i<valueArray.size();i++){
            JSONObject curOb = valueArray.getJSONObject(i);
            String valueSpecify = curOb.getString("value");
            String valueAfterMapping = curOb.getString("name");
            if(widgetData.getValue() == null){
                continue;
            }
            if(widgetData.getValue().equals(valueSpecify)){
                dataMap.put(widgetKey, new WidgetData(widgetKey,valueAfterMapping));
                return;
            }else if(NumberUtils2.isNumberEqual(widgetData.getValue(),valueSpecify)){
                dataMap.put(widgetKey, new WidgetData(widgetKey,valueAfterMapping));
                return;
            }
        }
    }

    public String getRealValue(){
        return realValue;
    }

    /**
     * Returns defaultContent when it is non-empty, otherwise the last resolved text.
     */
    public String getDefault(){
        return !TextUtils.isEmpty(defaultContent)? defaultContent : realValue;
    }

    public String getValue() {
        return value;
    }

    public void setMainTextType(int mainTextType) {
        this.mainTextType = mainTextType;
    }


    /**
     * Also seeds realValue when nothing has been resolved yet, so getRealValue has text before the
     * first generateRealValue call.
     */
    public void setDefault(String defaultContent){
        this.defaultContent = defaultContent;
        if(realValue.isEmpty())
            realValue = defaultContent;
    }

    /**
     * A null value is ignored and the previous template is kept. Otherwise the keys and cache are
     * reset, and realValue is replaced only for plain text. A template keeps the old realValue
     * until generateRealValue runs.
     */
    public void setValue(String value) {
        if(value == null){
            return;
        }
        dataKeys.clear();
        realValueMap.clear();

        this.value = value;
        Matcher matcher = PATTERN.matcher(value);
        while (matcher.find()) {
            dataKeys.add(WidgetTemplateUtils.extractExpressionBody(matcher.group()));
        }

        if(!isValueInvalid(value)){
            realValue = value;
        }
    }

    public int getMainTextType() {
        return mainTextType;
    }

    @Override
    public String toString() {
        return "SettingUITextContent{" +
                "defaultContent='" + defaultContent + '\'' +
                ", value='" + value + '\'' +
                ", realValueMap=" + realValueMap +
                ", realValue='" + realValue + '\'' +
                ", dataKeys=" + dataKeys +
                ", mainTextType=" + mainTextType +
                '}';
    }
}
