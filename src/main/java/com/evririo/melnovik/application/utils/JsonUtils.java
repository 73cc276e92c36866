/*
 * Converts between JSON text, Java objects and Rhino script values, and tests strings for JSON
 * shape. Gson handles toJson, fromJson, fromJsonList and toQueryString. Fastjson parses into
 * JSONObject and JSONArray; the normalized variants first unwrap nested JSON that arrives as
 * quoted strings. The Rhino path starts at toNativeArray or toNativeObject, and mapToNativeObject
 * and toScriptableValue call each other to turn nested maps and arrays into NativeObject and
 * NativeArray trees. The only shared state is one Gson instance.
 */
package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptableObject;

public class JsonUtils {

    /**
     * Public and non-final, so replacing it changes every Gson-based method below at once.
     */
    public static Gson GSON;


    static {
        GSON = new Gson();

    }

    /**
     * json字符串出现这种错误，用Fast解析不了，这里要处理一下，去掉引号
     * "[{\"check\":false}]"
     * "{"a":b}"
     */
    public static String normalizeJsonString(String oldJsonStr) {
        // Plain text replacements applied wherever the pairs occur, not only at value boundaries:
        // {"a":"[1]"} becomes {"a":[1]}.
        String newJsonStr = oldJsonStr.replaceAll("\"\\[", "[")
                .replaceAll("]\"", "]")
                .replaceAll("\"\\{", "{")
                .replaceAll("}\"", "}");
        return newJsonStr;
    }

    public static String stripJsonQuotes(String jsonStr) {
        // Removes one pair of outer quotes only when both ends have one; escaped quotes inside are
        // left as they are.
        if (jsonStr.startsWith("\"") && jsonStr.endsWith("\"")) {
            return jsonStr.substring(1, jsonStr.length() - 1);
        }
        return jsonStr;
    }

    public static NativeArray toNativeArray(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        if (jsonArray == null) {
            return new NativeArray(0);
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each element is read as a JSONObject, so the result holds NativeObject items in
            // source order; a null array gives an empty NativeArray, not null.
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            list.add(toNativeObject(jsonObject));
        }
        return new NativeArray(list.toArray());
    }

    public static NativeObject toNativeObject(JSONObject jsonObject) {
        return mapToNativeObject(jsonObject.getInnerMap());
    }

    public static NativeObject mapToNativeObject(Map<String, Object> map) {
        NativeObject nativeObject = new NativeObject();
        if (map == null) {
            return nativeObject;
        }
        for (String key : map.keySet()) {
            Object value = map.get(key);
            // Arrays are stored through put as the plain Java array from toArray, not as a
            // NativeArray and without READONLY. Nested objects are rebuilt here one level deep.
            // Every other value goes through toScriptableValue.
            if (value instanceof JSONArray) {
                NativeArray nativeArray = toNativeArray((JSONArray) value);
                nativeObject.put(key, nativeArray.toArray());
            } else if (value instanceof JSONObject) {
                // Values of the nested object go through toScriptableValue, so deeper levels
                // convert recursively; every property at this level is READONLY.
                ScriptableObject innerNativeObject = new NativeObject();
                for (Map.Entry<String, Object> entry : ((JSONObject) value).getInnerMap().entrySet()) {
                    innerNativeObject.defineProperty(entry.getKey(), toScriptableValue(entry.getValue()), NativeObject.READONLY);
                }
                nativeObject.defineProperty(key,innerNativeObject,NativeObject.READONLY);
            } else {
                nativeObject.defineProperty(key,toScriptableValue(map.get(key)),NativeObject.READONLY);
            }
        }
        return nativeObject;
    }

    public static Object toScriptableValue(Object javaValue){
        // Dispatch is by runtime type. HashMap also matches subclasses such as LinkedHashMap.
        // Strings, numbers, booleans and null come back unchanged.
        if(javaValue instanceof JSONArray){
            return toNativeArray((JSONArray) javaValue);
        }else if(javaValue instanceof JSONObject){
            return toNativeObject((JSONObject) javaValue);
        }else if(javaValue instanceof HashMap){
            // The cast is unchecked; if conversion throws, the trace is printed and the original
            // map is returned as is.
            try{
                Map<String,Object> innerMap = (Map<String,Object>)javaValue;
                return mapToNativeObject(innerMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return javaValue;
    }

    public static boolean isJsonString(String content) {
        // Shape test only: "[x" fails, but "[not json]" passes; isValidJson does a real parse.
        return isJsonObjectString(content) || isJsonArrayString(content);
    }

    public static boolean isJsonArrayString(String content) {
        if (content == null) {
            return false;
        }
        return content.startsWith("[") && content.endsWith("]");
    }

    public static boolean isJsonObjectString(String content) {
        if (content == null) {
            return false;
        }
        return content.startsWith("{") && content.endsWith("}");
    }

    /**
     * 同 isJsonObjectString
     */
    public static boolean isJsonObject(String content) {
        return isJsonObjectString(content);
    }


    /**
     * 判断是否是json
     */
    public static boolean isValidJson(String str) {
        // Tries an object parse first and then an array parse, keeping only whether each one
        // throws.
        return isValidJsonObject(str) || isValidJsonArray(str);
    }

    /**
     * 判断是否为json数组
     */
    public static boolean isValidJsonArray(String str) {
        try {
            JSON.parseArray(str);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }


    /**
     * 判断是否是json object
     */
    public static boolean isValidJsonObject(String str) {
        try {
            JSON.parseObject(str);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String jsonString, Class<T> tClass) {
        return GSON.fromJson(jsonString, tClass);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // Builds List<cls> at runtime, so Gson creates cls elements rather than the maps it makes
        // for a raw List.
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        return GSON.fromJson(json, type);
    }

    public static String toQueryString(Object object) {
        String jsonStr = toJson(object);
        // Round trip to get a field map. Gson reads untyped numbers as Double, so a field 2 prints
        // as "2.0", and pair order follows HashMap iteration.
        Map<String, Object> map = fromJson(jsonStr, HashMap.class);
        String queryStr = "";
        for (String k : map.keySet()) {
            queryStr += k + "=" + map.get(k) + "&";
        }
        // Drops the trailing "&". Fields a="x" and b=true give "a=x&b=true" in either order; an
        // object with no fields gives "".
        return TextUtils.isEmpty(queryStr) ? queryStr : queryStr.substring(0, queryStr.length() - 1);
    }

    public static String toFastJsonString(Object model) {
        return JSON.toJSONString(model);
    }


    public static JSONArray parseJsonArray(@NotNull String jsonStr) {
        return JSON.parseArray(jsonStr);
    }

    public static JSONObject parseJsonObject(@NotNull String jsonStr) {
        return JSON.parseObject(jsonStr);
    }

    public static <T> T parseFastJsonObject(String jsonString, Class<T> tClass) {
        return JSON.parseObject(jsonString, tClass);
    }

    public static <T> T parseNormalizedFastJsonObject(String jsonString, Class<T> tClass) {
        return JSON.parseObject(normalizeJsonString(jsonString), tClass);
    }

    public static <T> List<T> parseFastJsonArray(String jsonString, Class<T> tClass) {
        return JSON.parseArray(jsonString, tClass);
    }

    public static <T> List<T> parseNormalizedFastJsonArray(String jsonString, Class<T> tClass) {
        return JSON.parseArray(normalizeJsonString(jsonString), tClass);
    }

}
