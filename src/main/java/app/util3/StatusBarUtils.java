/*
 * Adjusts the status bar of an Activity's window: its color, translucency, whether content extends
 * beneath it, whether its icons are dark, and its pixel height. Most methods write window flags or
 * a full set of system UI visibility flags on the decor view. Each visibility write replaces the
 * flags an earlier call set rather than adding to them. Dark icons are requested through
 * reflection on fields or methods present only on some builds, and those methods return whether
 * that worked. setStatusBarDarkMode and setStatusBarModeWithFallback first try
 * setMiuiStatusBarDarkMode, which also turns on translucent status, and then write their own
 * visibility flags.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.NotchUtils2;

public class StatusBarUtils {

    /** 状态栏灰色 */
    public static final int statusBarShadowColor = Color.parseColor("#20000000");

    /**
     * Same value as ViewGroup.LayoutParams.MATCH_PARENT, so the view spans its parent's full
     * width.
     */
    public static final int MATCH_PARENT = -1;

    /**
     * 创建状态栏颜色View
     *
     * @param activity activity
     * @return .
     */
    public static View createStatusBarView(Activity activity, int color) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        // The height comes from getStatusBarHeight, so the rectangle also grows to cover a taller
        // notch.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result;
        // Looks up the platform dimension by name. If it is absent, the id is 0 and
        // getDimensionPixelOffset throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelOffset(resourceId);
        // 获取状态栏高度最大的(最好还适配各种刘海屏)
        result = Math.max(result, NotchUtils2.getNotchHeightOrZero(context));
        // For example, a 72 px status bar and a 96 px notch give 96, while a notch result of 0
        // keeps 72.
        return result;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity    activity
     * @param statusColor 颜色
     */
    public static void setStatusBarColor3(Activity activity, int statusColor) {
        // Translucent status has to be cleared, or the color set next is not drawn.
        // setStatusBarColor needs API 21.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(statusColor);
    }

    /**
     * 设置flyme 状态栏字体是否黑色
     *
     * @param activity activity
     * @param dark     whether light bar view is in effect 状态栏是明亮的
     * @return 是否正式成功
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean dark) {
        // Content is laid out under the status bar first, whether or not the reflective icon
        // change below succeeds.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // 获取INSERT_TYPE_MEIZU_FLAG_DARK_STATUS_BAR_ICON属性，如果存在说明是魅族手机
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(
                        "MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(
                        "meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is static, which is why it is read with a null receiver. Its bit is
                // then set or cleared in this window's meizuFlags: bit 0b10 on value 0b100 gives
                // 0b110 when dark and 0b100 otherwise. A missing field or an access failure is
                // swallowed and false is returned.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) { }
        }
        return result;
    }

    /**
     * 设置模式
     *
     * @param activity   activity
     * @param isDarkFont 状态栏字体是否黑色
     * @param imeUp      imeUp
     * @return boolean
     */
    @SuppressLint("PrivateApi")
    public static boolean setMeizuStatusBarMode(Activity activity, boolean isDarkFont, boolean imeUp) {
        // With imeUp, only the stable fullscreen layout is kept. Otherwise the navigation bar is
        // also hidden in sticky immersive mode. The icon change that follows works as in
        // setMeizuDarkIcon.
        int flags = imeUp ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN :
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);

        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkFont) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) { }
        }
        return result;
    }

    /**
     * 透明状态栏(系统->view->custom)
     *
     * @param activity activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置小米手机
     *
     * @param activity activity
     * @param dark     dark
     * @return succ
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // The class and the setExtraFlags method exist only on some builds. If any lookup
            // throws, the exception is dropped and false is returned before the window flags below
            // are touched.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The dark flag is always the second argument. The first argument is that same flag
            // when dark and 0 otherwise.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            // 状态栏透明且黑色字体
            if (dark) {
                // Drawing the system bar background and clearing translucent status are what let
                // LIGHT_STATUS_BAR take effect. The following visibility write leaves that flag as
                // the only one set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 清除白色字体
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Only the light-status bit is removed, so the other current visibility flags are
                // kept.
                int flag = activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // 清除黑色字体
                window.getDecorView().setSystemUiVisibility(flag);
            }
            // Runs after both branches, so a successful call always ends with translucent status
            // set, including after the dark branch cleared it.
            setTranslucentFlag(activity, true);
            result = true;
        } catch (Exception e) { }
        return result;
    }

    /**
     * 将界面延伸到状态栏
     *
     * @param activity activity
     */
    public static void setContentFitsSystemWindows(Activity activity) {
        // Requires setContentView to have run already, because otherwise the content frame has no
        // child and getChildAt(0) is null.
        ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) contentFrameLayout.getChildAt(0);
        contentView.setFitsSystemWindows(true);
    }

    /**
     * 设置模式
     *
     * @param activity 当前的activity
     * @param light    true:状态栏使用深色字体
     */
    public static void setStatusBarDarkMode(Activity activity, boolean light) {
        // Whatever setMiuiStatusBarDarkMode returns, the decor view then gets stable fullscreen
        // layout, plus LIGHT_STATUS_BAR when light is true. This replaces any visibility flags the
        // reflective call set.
        if (!setMiuiStatusBarDarkMode(activity, light)) {
            if (light) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {
            if (light) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * 设置模式
     *
     * @param activity activity
     * @param light    true:状态栏使用深色字体
     * @param imeUp    imeUp
     */
    public static void setStatusBarModeWithFallback(Activity activity, boolean light, boolean imeUp) {
        // Starts from stable fullscreen layout. light adds LIGHT_STATUS_BAR, and a false imeUp
        // adds sticky immersive mode with hidden navigation. For example, light true and imeUp
        // false yields all five flags. Both branches then build the same value.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!setMiuiStatusBarDarkMode(activity, light)) {
            if (light) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (!imeUp) {
                flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            if (light) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (!imeUp) {
                flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    /**
     * 设置状态栏主题色
     *
     * @param activity    activity
     * @param statusColor 颜色
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColorCompat(Activity activity, boolean dark, int statusColor) {
        // When dark, content goes under the status bar and the color is set without clearing
        // translucent status. Otherwise the content view's visibility flags are reset to 0, and
        // setStatusBarColor3 clears translucent status before coloring.
        if (dark) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(statusColor);
        } else {
            activity.findViewById(android.R.id.content).setSystemUiVisibility(0);
            setStatusBarColor3(activity, statusColor);
        }
    }

    @TargetApi(19)
    public static void setTranslucentFlag(Activity activity, boolean accelerate) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // accelerate true ORs FLAG_TRANSLUCENT_STATUS into the attribute flags, and false masks it
        // out. The attributes are then written back so the window applies the change.
        int value = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (accelerate) {
            attributes.flags |= value;
        } else {
            attributes.flags &= (~value);
        }
        window.setAttributes(attributes);
    }
}
