/*
 * Detects a screen notch by trying four vendor-specific probes in a fixed order: a reflective
 * HwNotchSizeUtil call, the FtFeature class, a package-manager system feature and the
 * ro.miui.notch system property. The height comes from the first probe that succeeds.
 * getNotchHeight falls back to the status bar height, while getNotchHeightOrZero falls back to 0.
 */
package app.util;

import android.content.Context;

import java.lang.reflect.Method;

public class NotchUtils2 {
   public static final int FEATURE_NOTCH = 32;
   public static final int NOTCH_TYPE_ZERO = 0;
   public static final int NOTCH_TYPE_ONE = 1;

   public static boolean hasNotch(Context context) {
      if (hasNotchInScreen(context)) {
         return true;
      } else if (isVivoNotch(context)) {
         return true;
      } else if (isOppoNotch(context)) {
         return true;
      } else {
         return isXiaomiNotch(context) ? true : false;
      }
   }

   public static int getNotchHeight(Context context) {
      int height;
      if (hasNotchInScreen(context)) {
         height = getHuaweiNotchSize(context, false)[1];
      } else if (isVivoNotch(context)) {
         // For the FtFeature probe, a fixed 27 dp is used, converted with the system density.
         height = DisplayUtils2.dpToPx(27.0F);
      } else if (isOppoNotch(context)) {
         // The system-feature probe uses a fixed 80 px, independent of density.
         height = 80;
      } else if (isXiaomiNotch(context)) {
         height = getXiaomiNotchHeight(context, false);
      } else {
         height = StatusBarUtils.getStatusBarHeight(context);
      }

      return height;
   }

   public static int getNotchHeightOrZero(Context context) {
      int height;
      if (hasNotchInScreen(context)) {
         height = getHuaweiNotchSize(context, true)[1];
      } else if (isVivoNotch(context)) {
         height = DisplayUtils2.dpToPx(27.0F);
      } else if (isOppoNotch(context)) {
         height = 80;
      } else if (isXiaomiNotch(context)) {
         height = getXiaomiNotchHeight(context, true);
      } else {
         // Unlike getNotchHeight, no match here gives 0 instead of the status bar height.
         height = 0;
      }

      return height;
   }

   public static boolean hasNotchInScreen(Context context) {
      try {
         Class<?> clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
         Method method = clazz.getMethod("hasNotchInScreen");
         // The method is static, so the class object passed to invoke is only an ignored receiver;
         // any Throwable, such as a missing class, reads as false.
         return (Boolean) method.invoke(clazz);
      } catch (Throwable e) {
         return false;
      }
   }

   public static boolean isXiaomiNotch(Context context) {
      return getSystemPropertyInt(context, "ro.miui.notch", 0) == 1;
   }

   public static int getSystemPropertyInt(Context context, String key, int defaultValue) {
      try {
         Class<?> clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
         Method method = clazz.getMethod("getInt", new Class[]{String.class, Integer.TYPE});
         // Calls the hidden SystemProperties.getInt through reflection; on any failure it prints
         // the stack trace and returns defaultValue.
         defaultValue = (Integer) method.invoke(clazz, new Object[]{new String(key), defaultValue});
      } catch (Exception e) {
         e.printStackTrace();
      }

      return defaultValue;
   }

   public static boolean isVivoNotch(Context context) {
      try {
         Class<?> clazz = context.getClassLoader().loadClass("android.util.FtFeature");
         Method method = clazz.getMethod("isFeatureSupport", new Class[]{Integer.TYPE});
         // 32 is FEATURE_NOTCH, passed as the feature id.
         return (Boolean) method.invoke(clazz, new Object[]{32});
      } catch (Throwable e) {
         return false;
      }
   }

   public static boolean isOppoNotch(Context context) {
      return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
   }

   public static int getXiaomiNotchHeight(Context context, boolean ignoreStatusBar) {
      // Looks up the platform dimen notch_height. An id of 0 means it is absent, and then the
      // status bar height or 0 is returned, depending on ignoreStatusBar.
      int identifier = context.getResources().getIdentifier("notch_height", "dimen", "android");
      if (identifier > 0) {
         return context.getResources().getDimensionPixelSize(identifier);
      }

      return ignoreStatusBar ? 0 : StatusBarUtils.getStatusBarHeight(context);
   }

   public static int[] getHuaweiNotchSize(Context context, boolean ignoreStatusBar) {
      // The fallback is built before the call, so it already reflects ignoreStatusBar: [0, status
      // bar height] or [0, 0].
      int[] fallback = new int[]{0, ignoreStatusBar ? 0 : StatusBarUtils.getStatusBarHeight(context)};
      try {
         Class<?> clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
         Method method = clazz.getMethod("getNotchSize");
         return (int[]) method.invoke(clazz);
      } catch (Throwable e) {
         return fallback;
      }
   }
}
