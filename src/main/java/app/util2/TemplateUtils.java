/*
 * String helpers for template expressions of the form ${key}: unwrapping braces, pulling out keys,
 * substituting a value and removing #{...\:value} markers. Each method works only on its arguments
 * and keeps no state.
 */
package app.util2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 表达式模板解析工具类
 **/
public class TemplateUtils {

    /**
     * 获取占位符表达式，目前固定返回空字符串
     * @param key
     * @return
     */
    public static String getPlaceholder(String key) {
        return "";
    }

    /**
     * 去除模板标记,如去除模板中的转义标记
     * @param descValue
     * @return
     */
    public static String removeTemplateMarkers(String descValue) {
        // Null becomes an empty string; the lazy regex then replaces each #{prefix\:value} with
        // just value, so "#{a\:x}#{b\:y}" becomes "xy".
        if (descValue == null) {
            return "";
        }
        //去除模板中的转义标记
        return descValue.replaceAll("(#\\{.*?\\\\:)(.*?)(\\})","$2");
    }


    public static String unwrapExpression(String descValue) {
        if (TextUtils.isEmpty(descValue)) {
            return "";
        }

        //去掉模板标记
        if (descValue.startsWith("$") && descValue.contains("{") && descValue.contains("}")) {
            // Uses only the first { and the first }: "${name}" gives "name", and a reversed pair
            // such as "$}a{" is returned unchanged.
            int leftIndex = descValue.indexOf("{");
            int rightIndex = descValue.indexOf("}");

            if (leftIndex > rightIndex) {
                return descValue;
            }
            descValue =  descValue.substring(leftIndex + 1, rightIndex);
        }
        return descValue;
    }

    public static String stripTemplate(String descValue) {
        descValue = removeTemplateMarkers(descValue);
        return descValue;
    }

    public static String trimExpression(String expression) {
        if (TextUtils.isEmpty(expression)) {
            return "";
        }

        // Drops everything up to the first $, then one character from each end before trimming, so
        // "x ${ a }" becomes "a"; the rest is assumed to be wrapped in a pair of brackets.
        if (expression.contains("$")) {
            expression = expression.substring(expression.indexOf("$") + 1);
            expression = expression.substring(1, expression.length() - 1).trim();
        }
        return expression;
    }

    public static List<String> extractExpressionKeys(String expression) {
        List<String> keys = new ArrayList<>();
        if (TextUtils.isEmpty(expression) || !(expression.contains("${") || expression.contains("T{"))) {
            return keys;
        }

        // Splitting on $ leaves one token per expression: "${a}+${b}" gives "", "{a}+" and "{b}",
        // hence keys a and b; a T{x} expression with no $ is read from the whole string.
        String[] tokens = expression.split("\\$");

        for (String token: tokens) {
            if (token != null && token.contains("{") && token.contains("}")) {
                keys.add(token.substring(token.indexOf("{") + 1, token.indexOf("}")));
            }
        }

        return keys;
    }

    public static List<String> parseBraceList(String str) {
        List<String> result = new ArrayList<>();
        if (str != null && str.startsWith("{")) {
            str = str.substring(1, str.length() - 1).trim();
            // Items are not trimmed after splitting: "{a, b}" yields "a" and " b".
            if (!str.contains(",")) {
                result.add(str);
            } else {
                String[] strs = str.split(",");
                for (String s: strs) {
                    result.add(s);
                }
            }
        }
        return result;
    }

    public static String replacePlaceholder(String descValue, String taskId, String value) {
        if (TextUtils.isEmpty(descValue)) {
            return "";
        }

        // Only values starting with $ are substituted, and every literal ${taskId} in them is
        // replaced.
        if (descValue.startsWith("$")) {
            return descValue.replace("${" + taskId + "}", value);
        }
        return descValue;
    }
}
