/*
 * Adjusts an activity window's status bar: its color, whether content is laid out behind it, and
 * whether its icons draw dark. Standard window flags and setSystemUiVisibility handle the common
 * case. Vendor-specific window fields and methods are reached by reflection, and the methods using
 * them return true only when the reflective steps succeed. setSystemUiVisibility replaces the
 * whole flag set on each call, so the last method called decides which visibility flags remain.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public final static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * 状态栏遮罩的背景色
     */
    public static final int SCRIM_COLOR = Color.parseColor("#20000000");

    public static View createStatusBarView(Activity activity, @ColorInt int color) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        // Builds a full-width view as tall as the status bar, for the caller to place in its
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);

        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The larger of the system status_bar_height dimension and the notch height wins; with a
        // 72px bar and a 96px notch the result is 96.
        return Math.max(context.getResources().getDimensionPixelOffset(resourceId), NotchUtils2.getNotchHeightOrZero(context));
    }

    /**
     * 修改状态栏颜色
     */
    public static void setStatusBarBackground(Activity activity, @ColorInt int color) {
        // The window ignores setStatusBarColor while FLAG_TRANSLUCENT_STATUS is set, so that flag
        // is cleared first.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为 Flyme 用户
     *
     * @param activity 需要设置的 activity
     * @param isDark   是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回 true
     */
    public static boolean setMeizuDarkStatusBarIcon(Activity activity, boolean isDark) {
        // Lays content out under the status bar, replacing any visibility flags set earlier on
        // this decor view.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields exist only on some vendor builds. Elsewhere getDeclaredField throws,
                // the catch swallows it and false is returned, which lets callers tell such a
                // build apart.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field holds the bit and the instance field the current flags; with
                // flags 0b0100 and bit 0b0001, dark gives 0b0101 and light gives 0b0100 again.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置魅族状态栏风格
     *
     * @param activity      需要设置的 activity
     * @param darkmode      是否把状态栏文字及图标颜色设置为深色
     * @param disableBarFit 是否关闭全屏
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuStatusBarStyle(Activity activity, boolean darkmode, boolean disableBarFit) {
        int systemUiVisibility;
        // With disableBarFit only the layout flags are set; otherwise the navigation bar is also
        // hidden in sticky immersive mode and reappears briefly on a swipe.
        if (disableBarFit) {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static void setTransparentStatusBar(Activity activity) {
        //透明状态栏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        Class<? extends Window> clazz = activity.getWindow().getClass();
        boolean ret = false;
        try {
            int darkModeFlag = 0;
            // On systems without this class, forName throws before anything changes, so the window
            // stays as it was and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the masked bit: dark passes the bit and sets
            // it, light passes 0 and clears it.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            if (dark) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The dark branch sets LIGHT_STATUS_BAR alone, replacing the other visibility
                // flags; the light branch clears just that bit and keeps the rest.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                int visibility = activity.getWindow().getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            }
            // Runs after both branches, so the window ends with FLAG_TRANSLUCENT_STATUS set even
            // where the dark branch cleared it.
            setTranslucentStatusFlag(activity, true);

            ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    public static void setContentFitsSystemWindows(Activity activity) {
        ViewGroup contentViewGrou = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout given to
        // setContentView, so this must run after that call, and that root must be a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) contentViewGrou.getChildAt(0);
        viewGroup.setFitsSystemWindows(true);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // The vendor call still alters the window when it succeeds. Both outcomes then write the
        // same visibility set, LIGHT_STATUS_BAR plus the layout flags when dark, which replaces
        // the flags it set.
        boolean isMiui = setMiuiDarkStatusBar(activity, dark);
        if (!isMiui) {
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public static void setStatusBarDarkModeWithFlag(Activity activity, boolean dark, boolean trans) {
        boolean isMiui = setMiuiDarkStatusBar(activity, dark);
        if (!isMiui) {
            int flags = dark ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A false trans adds hidden navigation with sticky immersive mode; dark and not trans
            // gives LIGHT_STATUS_BAR, LAYOUT_FULLSCREEN, LAYOUT_STABLE, HIDE_NAVIGATION and
            // IMMERSIVE_STICKY.
            if (!trans)
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            int flags = dark ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE) : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (!trans)
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarStyle(Activity activity, boolean dark, @ColorInt int color) {
        if (dark) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(color);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every visibility flag on the content
            // view before the color is applied.
            activity.findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setStatusBarBackground(activity, color);
        }
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the activity's window.
     */
    public static void setTranslucentStatusFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The flags are edited on the params object and take effect only when it is passed back
        // through setAttributes.
        win.setAttributes(winParams);
    }
}
