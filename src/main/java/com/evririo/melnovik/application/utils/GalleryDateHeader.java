/*
 * Static helpers for two jobs: stepping through JSON option arrays whose entries carry a "value"
 * string, and filling display templates from WidgetData. Templates are resolved in stages: each
 * #{...\:X} segment is first reduced to X by unwrapExpression, then ${key} placeholders are
 * replaced with per-position text, values or icons, then T{key} with a relative date. If a
 * placeholder survives or the result is empty, the caller's fallback is returned. The other
 * methods pull keys or bodies out of ${...} strings and parse floats with a default; no state is
 * shared between calls.
 */
package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class GalleryDateHeader {
    /**
     * Returns the entry after the one whose "value" equals position, wrapping from the last back
     * to the first: for values [a, b, c], "b" gives the c entry and "c" gives the a entry. If
     * nothing matches, the entry at index defaultValue is returned when it is in range; otherwise,
     * or for a null or empty array, object is returned.
     */
    public static JSONObject getNextItem(String position, JSONArray dataOpt, int defaultValue, JSONObject object) {
        if (dataOpt != null && !dataOpt.isEmpty()) {
            int size = dataOpt.size();
            for (int i = 0; i < size; i++) {
                JSONObject data = dataOpt.getJSONObject(i);
                String value = data.getString("value");
                if (value.equals(position)) {
                    if (i != size - 1) {
                        return dataOpt.getJSONObject(i + 1);
                    } else {
                        return dataOpt.getJSONObject(0);
                    }
                }
            }
            if (defaultValue >= 0 && defaultValue < size) {
                return dataOpt.getJSONObject(defaultValue);
            }
        }
        return object;
    }

    /**
     * Same wrap-around walk as getNextItem but yields the next entry's "value" string, falling
     * back to the value at index defaultValue, then to empty.
     */
    public static String getNextValue(String position, JSONArray voiceArray, int defaultValue, String empty) {
        if (voiceArray != null && !voiceArray.isEmpty()) {
            int size = voiceArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject data = voiceArray.getJSONObject(i);
                String value = data.getString("value");
                if (value.equals(position)) {
                    if (i != size - 1) {
                        return voiceArray.getJSONObject(i + 1).getString("value");
                    } else {
                        return voiceArray.getJSONObject(0).getString("value");
                    }
                }
            }
            if (defaultValue >= 0 && defaultValue < size) {
                return voiceArray.getJSONObject(defaultValue).getString("value");
            }
        }
        return empty;
    }

    /**
     * The argument is not read; the result is always "".
     */
    public static String emptyText(String value) {
        return "";
    }

    /**
     * Linear scan giving the index of the first entry whose "value" equals value; with duplicates
     * the earliest index wins, and no match or an empty array gives defaultPositon.
     */
    public static int indexOfValue(JSONArray dataArray, String value, int defaultPositon) {
        if (dataArray != null && !dataArray.isEmpty()) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject data = dataArray.getJSONObject(i);
                String value1 = data.getString("value");
                if (value1.equals(value)) {
                    return i;
                }
            }
        }
        return defaultPositon;
    }

    public static String getValueAt(JSONArray array, int value, String defaultvalue) {
        if (array != null && !array.isEmpty()) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                // Matches only when value is a valid index, so a negative or too-large value falls
                // through to defaultvalue.
                if (value == i) {
                    return array.getJSONObject(i).getString("value");
                }
            }
        }

        return defaultvalue;
    }

    /**
     * Bounds-checked lookup: position when in range, else defaultPosition when in range, else
     * null.
     */
    public static JSONObject getItemAt(JSONArray dataArray, int position, int defaultPosition) {
        if (dataArray != null && !dataArray.isEmpty()) {
            int size = dataArray.size();
            if (position >= 0 && position < size) {
                return dataArray.getJSONObject(position);
            }
            if (defaultPosition >= 0 && defaultPosition < size) {
                return dataArray.getJSONObject(defaultPosition);
            }
        }
        return null;
    }

    /**
     * Returns the matching entry itself rather than its index, with the same in-range default
     * index fallback as getNextItem and null otherwise.
     */
    public static JSONObject findItemByValue(JSONArray dataArray, String value, int defaultPosition) {
        if (dataArray != null && !dataArray.isEmpty()) {
            int size = dataArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject data = dataArray.getJSONObject(i);
                if (data.getString("value").equals(value)) {
                    return data;
                }
            }
            if (defaultPosition >= 0 && defaultPosition < size) {
                return dataArray.getJSONObject(defaultPosition);
            }
        }
        return null;
    }

    /**
     * Strips the #{...\:X} wrapper down to X, e.g. "#{fmt\:Hi}!" becomes "Hi!"; any text not in
     * that shape is kept, and null gives "".
     */
    public static String unwrapExpression(String value) {
        if (value == null) {
            return "";
        }
        // '.' in the pattern does not match a line break, so newlines are swapped for "_n_" to let
        // a wrapper span lines, and swapped back after the replacement.
        String fixExpress = value.contains("\n") ? value.replaceAll("\n", "_n_") : value;
        // The lazy ".*?" groups make each wrapper end at its first "\:" and the first "}" after
        // it, so several wrappers in one string are reduced one by one.
        String result = fixExpress.replaceAll("(#\\{.*?\\\\:)(.*?)(\\})", "$2");
        String realResult = value.contains("\n") ? result.replaceAll("_n_", "\n") : result;
        return realResult;
    }

    /**
     * Returns the text between the first '{' and first '}' when data starts with '$', e.g.
     * "${temp}" gives "temp"; other input, or a '}' before the first '{', is returned unchanged.
     */
    public static String extractExpressionContent(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (!data.startsWith("$") || !data.contains("{") || !data.contains("}")) {
            return data;
        }
        int a = data.indexOf("{");
        int b = data.indexOf("}");
        if (a > b) {
            return data;
        }
        data = data.substring(a + 1, b);
        return data;
    }

    /**
     * Drops everything up to the first '$', then one character from each end and surrounding
     * blanks: "x${ a }" gives "a". It expects at least two characters after the '$'.
     */
    public static String extractExpressionBody(String expression) {
        if (TextUtils.isEmpty(expression)) {
            return "";
        }
        if (expression.contains("$")) {
            expression = expression.substring(expression.indexOf("$") + 1);
            expression = expression.substring(1, expression.length() - 1).trim();
        }
        return expression;
    }


    /**
     * Splits on '$' and takes the text between the first '{' and first '}' of each piece:
     * "${a}-${b}" splits to "", "{a}-", "{b}" and yields [a, b].
     */
    public static List<String> getExpressionKeys(String expression) {
        List<String> assistData = new ArrayList<>();
        if (TextUtils.isEmpty(expression)) {
            return assistData;
        }
        // A "T{...}" part without a '$' before it still yields its key, since the split then
        // leaves it inside a piece.
        if (expression.contains("${") || expression.contains("T{")) {
            String[] expKeys = expression.split("\\$");
            for (String expKey : expKeys) {
                if (expKey != null && expKey.contains("{") && expKey.contains("}")) {
                    String key = expKey.substring(expKey.indexOf("{") + 1, expKey.indexOf("}"));
                    assistData.add(key);
                }
            }
        }
        return assistData;
    }

    @NonNull
    public static HashMap<String, String> parseJsonMap(String item) {
        HashMap<String, String> assData = new HashMap<>();
        if (item != null && item.startsWith("{")) {
            String object = item.substring(1, item.length() - 1).trim();
            if (JsonUtils.isJsonObjectString(object)) {
                assData = JsonUtils.parseFastJsonObject(object, HashMap.class);
            }
        }
        return assData;
    }

    /**
     * "{a,b}" yields [a, b]; pieces are not trimmed, so "{a, b}" yields "a" and " b", and input
     * not starting with '{' gives an empty list.
     */
    public static List<String> splitBraceList(String item) {
        List<String> strVluas = new ArrayList<>();
        if (item != null && item.startsWith("{")) {
            String object = item.substring(1, item.length() - 1).trim();
            if (!object.contains(",")) {
                strVluas.add(object);
            } else {
                String[] splitVluas = object.split(",");
                for (String splitVlua : splitVluas) {
                    strVluas.add(splitVlua);
                }
            }
        }
        return strVluas;
    }

    public static String getFirstDataKey(String firstString) {
        if (TextUtils.isEmpty(firstString)) {
            return "";
        }
        int start = firstString.indexOf("${");
        if (start >= 0) {
            String substring = firstString.substring(start + 2);
            int end = substring.indexOf("}");
            // end > 0 rejects "${}", so an empty key returns "" just like a string with no "${".
            if (end > 0) {
                return substring.substring(0, end);
            }
        }
        return "";
    }

    public static String normalizeExpression(String expression) {
        return unwrapExpression(expression);
    }

    /**
     * Reduces #{...} wrappers, then replaces each ${key} with the matching WidgetData icon;
     * defaultIcon is returned for a null list, an empty result or any "${" still left.
     */
    public static String resolveIconTemplate(String icon, String defaultIcon, List<WidgetData> dataList) {
        int startPos = 0;  // 开始位置
        int endPos = 0;  // 结束位置
        String iconRep = icon;
        // Offsets are searched in the untouched icon while replacements go into iconRep, so
        // shortening iconRep cannot shift the next search.
        while (icon.indexOf("#{", endPos) >= 0) {
            startPos = icon.indexOf("#{", endPos);
            endPos = icon.indexOf("}", startPos);
            System.out.println("start = " + startPos + ", end = " + endPos);
            // A "#{" with no later '}' ends the scan and the text from there on is kept as is.
            if (endPos < 0) {
                break;
            }

            // 每找到一对#{}，都进行替换
            String rep = icon.substring(startPos, endPos + 1);
            String item = unwrapExpression(rep);
            iconRep = iconRep.replace(rep, item);
        }
        if (dataList == null) {
            return defaultIcon;
        }
        for (WidgetData data : dataList) {
            if (data != null && !TextUtils.isEmpty(data.getDataKey())) {
                // Presence is tested on the bare key, but only the exact "${key}" form is
                // replaced.
                if (iconRep.contains(data.getDataKey())) {
                    String display = data.getIcon();
                    String targetStr = "${" + data.getDataKey() + "}";
                    iconRep = iconRep.replace(targetStr, display);
                }
            }
        }
        if (!TextUtils.isEmpty(iconRep) && !iconRep.contains("${")) {
            return iconRep;
        } else {
            return defaultIcon;
        }
    }

    /**
     * Fills expression from dataList and returns text when dataList is null or empty, expression
     * is null, the result is empty, or any "${" or "T{" placeholder is unresolved.
     */
    public static String resolveTemplate(int position, String expression, String text, Collection<WidgetData> dataList) {
        if (dataList == null || dataList.size() == 0 || expression == null) {
            return text;
        }
        String textResult = expression;
        if (textResult.contains(("#{"))) {
            // 对#{}表达式进行处理
            int startPos = 0;  // 开始位置
            int endPos = 0;  // 结束位置
            String textRep = expression;
            while (textRep.indexOf("#{", endPos) >= 0) {
                startPos = textRep.indexOf("#{", endPos);
                endPos = textRep.indexOf("}", startPos);
                if (endPos < 0) {
                    break;
                }
                // 每找到一对#{}，都进行替换
                String rep = textRep.substring(startPos, endPos + 1);
                String item = unwrapExpression(rep);
                textResult = textResult.replace(rep, item);
            }
        }
        if (textResult.contains("${")) {
            for (WidgetData data : dataList) {
                if (data != null && data.getDataKey() != null) {
                    if (textResult.contains(data.getDataKey())) {
                        String repValue = "";
                        // The per-position text value is preferred; when empty, the new value is
                        // used if the data reports one, else the plain value.
                        if (data.containsTextValue(position)) {
                            repValue = data.findTextValue(position);
                        }
                        if (TextUtils.isEmpty(repValue)) {
                            repValue = data.isContainsNewValue() ? data.getNewValue() : data.getValue();
                        }
                        // An empty replacement leaves "${key}" in place, which then makes the
                        // method return text.
                        if (!TextUtils.isEmpty(repValue)) {
                            String targetStr = "${" + data.getDataKey() + "}";
                            textResult = textResult.replace(targetStr, repValue);
                        }
                    }
                }
            }
        }
        if (textResult.contains("T{")) {
            for (WidgetData data : dataList) {
                if (data != null && data.getDataKey() != null) {
                    if (textResult.contains(data.getDataKey())) {
                        String targetStr = "T{" + data.getDataKey() + "}";
                        // T{key} becomes a relative date formatted from the data's time with the
                        // application context.
                        String day = DateTimeUtils.formatRelativeDate(AppGlobals.getAppContext(), data.getTime());
                        textResult = textResult.replace(targetStr, day);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(textResult) && !textResult.contains("${") && !textResult.contains("T{")) {
            return textResult;
        } else {
            return text;
        }
    }

    /**
     * Resolves with position 0, i.e. the first per-position text value.
     */
    public static String resolveTemplateDefault(String expression, String text, List<WidgetData> dataList) {
        return resolveTemplate(0, expression, text, dataList);
    }

    /**
     * Only strings beginning with '$' are substituted; "${k}+1" with key k and "5" gives "5+1",
     * while "a${k}" is returned unchanged.
     */
    public static String replaceVariable(String textResult, String key, String repValue) {

        if (TextUtils.isEmpty(textResult)) {
            return "";
        }
        if (textResult.startsWith("$")) {
            String targetStr = "${" + key + "}";
            textResult = textResult.replace(targetStr, repValue);
        }
        return textResult;
    }

    public static float toFloat(String originValue) {
        return toFloatOrDefault(originValue, 0f);
    }

    /**
     * Null, empty or unparsable input gives defaultValue, e.g. "1.5" gives 1.5f and "abc" gives
     * defaultValue.
     */
    public static float toFloatOrDefault(String originValue,
                                         float defaultValue) {
        if (TextUtils.isEmpty(originValue))
            return defaultValue;

        try {
            return Float.parseFloat(originValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
