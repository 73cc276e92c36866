package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

/**
 * 日期、时间与数值文本工具：DateUtils2 的全部方法，外加调用方用到的几个别名
 */
public class DateTimeUtils extends DateUtils2 {

    public static boolean isInteger(String str) {
        return isIntegerString(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isNameValid(String name) {
        return isValidName(name);
    }

    /**
     * 去掉小数部分末尾多余的 0
     */
    public static String trimTrailingZeros(String number) {
        return stripTrailingZeros(number);
    }

    /**
     * 将 GMT 偏移文本（如 GMT+08:00）转换为小时偏移（如 +8）
     */
    public static String normalizeTimeZoneOffset(String timeZone) {
        return parseGmtOffsetText(timeZone);
    }
}
