/*
 * Tells which vendor Android system the device runs by reading system properties through
 * reflection on android.os.SystemProperties. getRomType tests one property per vendor in a fixed
 * order and returns one of four string constants.
 */
package com.evririo.melnovik.application.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 识别手机厂商系统（ROM）
 */
public class RomUtils {
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    /**
     * 按各厂商系统特有的系统属性判断，都没有时返回 SYS_OTHER
     */
    public static String getRomType() {
        // The first non-empty property wins, checked in the order MIUI, EMUI, Flyme. This order
        // matters only when a device sets more than one of these properties.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return SYS_MIUI;
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return SYS_EMUI;
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.flyme.published"))) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
