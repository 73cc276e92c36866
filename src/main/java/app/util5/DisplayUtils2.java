/*
 * Converts between px and dp using the system display density, and reads the screen size from the
 * WindowManager, logging the metrics under the "display" tag. getScreenSize returns (0, 0) when
 * there is no application or no window service.
 */
package app.util5;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

public class DisplayUtils2 {
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(final int pxSize) {
        // Resources.getSystem gives the device density, not any density override on an app
        // context.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer. For example,
        // 100 px at density 2.75 gives 36.36 + 0.5, so 36. Negative input rounds toward zero after
        // the shift, so -100 px gives -35.
        return (int) (pxSize / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(final float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static void logDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics reports the full display, including system bars.
            wm.getDefaultDisplay().getRealMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            Log.d("display", "widthPixels = " + width + ",heightPixels = " + height + "\n" +
                    ",densityDpi = " + dm.densityDpi + "\n" + ",density = " + dm.density + ",scaledDensity = " + dm.scaledDensity);


        }
    }

    public static Pair<Integer, Integer> getScreenSize() {
        // Without an application there is no way to reach the window service, so the size falls
        // back to (0, 0).
        if (AppManagerKt.getApp() == null) {
            return new Pair<>(0, 0);
        }
        WindowManager wm = (WindowManager) AppManagerKt.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();

            // getMetrics can report a smaller size than getRealMetrics because it may exclude
            // system decorations. For that reason this result can differ from the one logged by
            // logDisplayMetrics.
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            Log.d("display", "widthPixels = " + width + ",heightPixels = " + height + "\n" +
                    ",densityDpi = " + dm.densityDpi + "\n" + ",density = " + dm.density + ",scaledDensity = " + dm.scaledDensity);

            return new Pair<>(width, height);
        }
        return new Pair<>(0, 0);
    }
}
