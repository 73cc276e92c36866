/*
 * Gathers the widget-facing names for template-text parsing on top of the inherited
 * GalleryDateHeader helpers. parseText does its own regular-expression replacement. Every other
 * method forwards to one inherited helper (unwrapExpression, normalizeExpression,
 * extractExpressionBody, splitBraceList or getValueAt) and returns that helper's result.
 */
package com.evririo.melnovik.application.utils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 控件模板文本解析：GalleryDateHeader 的全部方法，外加各控件调用的解析入口
 */
public class WidgetTemplateUtils extends GalleryDateHeader {

    /**
     * 去除 #{key\:text} 模板标记，只保留其中的 text
     */
    public static String parseText(String value) {
        if (value == null) {
            return "";
        }
        // Group 2 is the text between the escaped colon and the closing brace, for example "Temp
        // #{t\:20} now" becomes "Temp 20 now". The lazy .*? ends each match at the first \: and
        // the first brace after it, so several markers in one string are replaced one by one.
        // Because . does not match a line break, a marker that spans lines is left as it is.
        return value.replaceAll("(#\\{.*?\\\\:)(.*?)(\\})", "$2");
    }

    /**
     * 同 parseText，文本中含换行时也能解析
     */
    public static String parseTextPro(String value) {
        return unwrapExpression(value);
    }

    /**
     * formatText, formatNullableText and resolveText all go through parseTextPro. transformSafeStr
     * calls unwrapExpression directly, so all four return the same result for the same input.
     */
    public static String formatText(String value) {
        return parseTextPro(value);
    }

    public static String formatNullableText(String value) {
        return parseTextPro(value);
    }

    public static String resolveText(String value) {
        return parseTextPro(value);
    }

    public static String transformSafeStr(String value) {
        return unwrapExpression(value);
    }

    public static String toBeExpStr(String value) {
        return normalizeExpression(value);
    }

    /**
     * "${ dataKey }" 取出 dataKey
     */
    public static String parseTextToDataKey(String expression) {
        return extractExpressionBody(expression);
    }

    /**
     * Makes the same call as parseTextToDataKey.
     */
    public static String parseText2DataKey(String expression) {
        return extractExpressionBody(expression);
    }

    /**
     * "{a,b}" 取出 a、b
     */
    public static List<String> parseTextToValueList(String item) {
        return splitBraceList(item);
    }

    public static String getValueByIndex(JSONArray array, int index, String defaultValue) {
        return getValueAt(array, index, defaultValue);
    }

    /**
     * 开关切换：toOn 时取下标 1（开）的值，否则取下标 0（关）的值；列表中没有时返回 fallback
     */
    public static String getNextValue(String value, JSONArray valueList, boolean toOn, String fallback) {
        // Index 1 is used when toOn is true and index 0 otherwise. The fallback is handed to
        // getValueAt unchanged.
        return getValueAt(valueList, toOn ? 1 : 0, fallback);
    }
}
