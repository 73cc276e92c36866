package com.evririo.melnovik.application.utils;

/**
 * 数值文本的格式判断
 */
public class NumberCheckUtils {

    /**
     * 整数文本，可带负号，如 "-12"
     */
    public static boolean isInteger(String value) {
        return DateTimeUtils.isIntegerString(value);
    }

    /**
     * 带小数点的文本，如 "0.5"、".5"；不含符号
     */
    public static boolean isDecimal(String value) {
        return ValueParser.isDecimal(value);
    }

    /**
     * 只含数字的文本
     */
    public static boolean isDigits(String value) {
        return DateTimeUtils.isDigitsOnly(value);
    }
}
