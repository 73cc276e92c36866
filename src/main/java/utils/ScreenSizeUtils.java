package utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes, system bar heights and rotation of the default display. Sizes are the full
 * (real) display unless asked otherwise.
 */
public final class ScreenSizeUtils {

    private ScreenSizeUtils() {
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth(context, true);
    }

    /**
     * With real false, the width of the area apps draw in, without the system bars.
     */
    public static int getScreenWidth(Context context, boolean real) {
        return metrics(context, real).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context, true).heightPixels;
    }

    public static float getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return (int) systemDimension(context, "navigation_bar_height");
    }

    /**
     * The display rotation, one of Surface.ROTATION_0 to ROTATION_270 (0 to 3).
     */
    public static int getOrientation(Context context) {
        return getWindowManager(context).getDefaultDisplay().getRotation();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context, boolean real) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager(context).getDefaultDisplay();
        if (real) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics;
    }

    private static float systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimension(id) : 0f;
    }
}
