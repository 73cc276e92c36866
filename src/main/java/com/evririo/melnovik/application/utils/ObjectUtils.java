/*
 * Adds to the inherited object helpers one that turns a null string into an empty one.
 */
package com.evririo.melnovik.application.utils;

/**
 * @desc: 对象工具类（app.util2.ObjectUtils 的全部方法）
 **/
public class ObjectUtils extends app.util2.ObjectUtils {

    /**
     * null 转为空字符串
     */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
