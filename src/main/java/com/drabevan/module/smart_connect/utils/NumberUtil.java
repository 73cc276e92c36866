/*
 * Parses text into a float and treats null or unparseable text as 0.
 */
package com.drabevan.module.smart_connect.utils;

public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 字符串转 float，null 或无法解析时为 0
     */
    public static float string2Float(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            // Surrounding spaces are trimmed first, so " 1.5 " gives 1.5.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
