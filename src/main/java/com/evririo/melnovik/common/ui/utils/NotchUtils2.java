/*
 * Measures the top screen cutout by running notch checks in a fixed order: isHuaweiNotch,
 * isVivoNotch, isOppoNotch, then isXiaomiNotch. The first check that reports a notch decides how
 * its height is obtained. The checks use reflection, system properties or system features, and
 * fall back to false or to defaults when a class, method or resource is absent. getTopInset falls
 * back to the status bar height, while getNotchOnlyHeight and the forceZero flags yield 0 instead.
 */
package com.evririo.melnovik.common.ui.utils;

import android.content.Context;

import com.evririo.melnovik.application.utils.DensityUtils2;
import app.util3.StatusBarUtils;

import java.lang.reflect.Method;

public class NotchUtils2 {
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * Feature id passed to FtFeature.isFeatureSupport in isVivoNotch.
     */
    public static final int FT_NOTCH_FEATURE = 0x00000020;

    /**
     * Returns the detected notch height, or otherwise the status bar height. A device that matches
     * none of the checks gets StatusBarUtils.getStatusBarHeight.
     */
    public static int getTopInset(Context context) {
        if (isHuaweiNotch(context)) {
            return getHuaweiNotchSize(context, false)[1];
        } else if (isVivoNotch(context)) {
            return DensityUtils2.dp2px(context, 27.0F);
        } else if (isOppoNotch(context)) {
            return 80;
        } else if (isXiaomiNotch(context)) {
            return getNotchHeightResource(context, false);
        }
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /**
     * Uses the same check order as getTopInset but returns 0 when no notch is found. The Huawei
     * and Xiaomi paths pass forceZero, so their own fallbacks are 0 as well.
     */
    public static int getNotchOnlyHeight(Context context) {
        if (isHuaweiNotch(context)) {
            return getHuaweiNotchSize(context, true)[1];
        } else if (isVivoNotch(context)) {
            return DensityUtils2.dp2px(context, 27.0F);
        } else if (isOppoNotch(context)) {
            return 80;
        } else if (isXiaomiNotch(context)) {
            return getNotchHeightResource(context, true);
        }
        return 0;
    }

    /**
     * Callers read index 1 as the height. If loading HwNotchSizeUtil or calling getNotchSize
     * fails, the prefilled array is returned: {0, 0} with forceZero, or {0, status bar height}
     * without it.
     */
    public static int[] getHuaweiNotchSize(Context context, boolean forceZero) {
        int[] ret = new int[]{0, forceZero ? 0 : StatusBarUtils.getStatusBarHeight(context)};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            //do nothing
        }
        return ret;
    }

    public static int getNotchHeightResource(Context context, boolean forceZero) {
        // Looks up the platform dimen notch_height by name. getIdentifier returns 0 when it does
        // not exist, which selects the fallback below.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return forceZero ? 0 : StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getSystemPropertyInt(Context context, String key, int defaultValue) {
        int ret = defaultValue;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method get = SystemProperties.getMethod("getInt", typeArgs);
            //参数
            Object[] parmArgs = new Object[2];
            parmArgs[0] = new String(key);
            parmArgs[1] = defaultValue;
            // Any exception, such as the hidden class being unavailable, is caught below, and ret
            // keeps defaultValue. For example, a missing ro.miui.notch yields 0, so isXiaomiNotch
            // returns false.
            ret = (int) get.invoke(SystemProperties, parmArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /****************
     * 是否有刘海屏
     */
    public static boolean hasNotch(Context context) {
        if (isHuaweiNotch(context))
            return true;
        if (isVivoNotch(context))
            return true;
        if (isOppoNotch(context))
            return true;
        if (isXiaomiNotch(context))
            return true;
        return false;
    }

    //判断是否是华为刘海屏
    public static boolean isHuaweiNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            //do nothing
            return false;
        }
    }

    //判断是否是OPPO刘海屏
    public static boolean isOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //判断是否是VIVO刘海屏
    public static boolean isVivoNotch(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) get.invoke(FtFeature, FT_NOTCH_FEATURE);
        } catch (Throwable e) {
            //do nothing
            return false;
        }
    }

    //判断是否是小米刘海屏
    public static boolean isXiaomiNotch(Context context) {
        return getSystemPropertyInt(context, "ro.miui.notch", 0) == 1;
    }
}
