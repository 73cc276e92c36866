package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串数值解析的一些方法集合，访问方法皆为静态方法
 */
public class ValueParser {

    /**
     * 判断字符串是否是小数
     *
     * @param s s
     * @return boolean
     */
    public static boolean isDecimal(String s) {
        if (s == null || "".equals(s))
            return false;
        // matches() needs the whole string to fit: a dot with at least one digit after it, and no
        // sign or exponent. ".5" and "12.50" pass; "3", "3." and "-1.5" do not.
        Pattern pattern = Pattern.compile("[0-9]*\\.[0-9]+$");
        return pattern.matcher(s).matches();
    }


    /**
     * 判断两个值是否相等
     *
     * @param v1 v1
     * @param v2 v2
     * @return 任一值为小数时按 double 比较，差值不超过 1E-7 视为相等；两者都不是小数时返回 false
     */
    public static boolean isNumberEqual(String v1, String v2) {
        if (!(isDecimal(v1) || isDecimal(v2))) {
            return false;
        }
        // One decimal side is enough, so "1.0" equals "1". An unparsable side counts as 0, so
        // "0.0" equals "abc".
        double subtract = toDouble(v1) - toDouble(v2);
        double abs = Math.abs(subtract);
        return abs <= 1E-7;
    }

    /**
     * 字符串转 double
     *
     * @param origin origin
     * @return 字符串转 double，失败返回 0
     */
    public static Double toDouble(String origin) {
        try {
            return Double.parseDouble(origin);
        } catch (Exception e) {
            return 0.0d;
        }
    }

    /**
     * float
     *
     * @param originValue originValue
     * @return float
     */
    public static float toFloat(String originValue) {
        return toFloatOrDefault(originValue, 0f);
    }

    /**
     * 字符串转 float
     *
     * @param originValue  originValue
     * @param defaultValue defaultValue
     * @return 字符串转 float，失败返回默认值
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

    /**
     * int 转换
     *
     * @param originValue originValue
     * @return int
     */
    public static int toInt(String originValue) {
        return toIntOrDefault(originValue, 0);
    }

    /**
     * 字符串转整型
     *
     * @param originValue  originValue
     * @param defaultValue defaultValue
     * @return 转换结果，失败返回默认值
     */
    public static int toIntOrDefault(String originValue,
                                     int defaultValue) {
        try {
            // A value not taken as an integer is parsed as a float and truncated toward zero:
            // "2.9" gives 2 and "-2.9" gives -2. A float beyond int range clamps to
            // Integer.MAX_VALUE or MIN_VALUE.
            return DateTimeUtils.isInteger(originValue) ? Integer.parseInt(originValue)
                    : (int) Float.parseFloat(originValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
