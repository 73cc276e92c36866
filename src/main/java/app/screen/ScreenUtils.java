/*
 * Converts between dp and pixels using the system display density. It also reads the default
 * display's size through the application's WindowManager and logs the metrics under the "display"
 * tag.
 */
package app.screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import com.drabevan.external.LumiConfigWrapper;

/**
 * 屏幕尺寸相关
 */

public class ScreenUtils {


    public ScreenUtils() {
    }

    public static int dpToPx(float dipValue) {
        // Adding 0.5 before the int cast rounds: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        // Resources.getSystem() means no Context is needed.
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int pxToDp(int px) {
        // Same rounding in reverse: 28 px at density 2.75 is 10.18, which becomes 10 dp.
        return (int) ((float) px / Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static void logRealDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics counts system decorations such as the navigation bar, unlike the
            // getMetrics call in getScreenSize.
            windowManager.getDefaultDisplay().getRealMetrics(dm);

            Log.d("display", "widthPixels = " + dm.widthPixels + ",heightPixels = " + dm.heightPixels
                    + "\n,densityDpi = " + dm.densityDpi
                    + "\n,density = " + dm.density
                    + ",scaledDensity = " + dm.scaledDensity);
        }
    }

    /**
     * Returns (0, 0) when the app context or its WindowManager is null; otherwise width and height
     * in pixels.
     */
    public  static Pair<Integer,Integer> getScreenSize() {
        if(LumiConfigWrapper.getApp() == null){
            return new Pair<>(0,0);
        }
        WindowManager windowManager = (WindowManager) LumiConfigWrapper.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            Log.d("display", "widthPixels = " + widthPixels + ",heightPixels = " + heightPixels
                    + "\n,densityDpi = " + dm.densityDpi
                    + "\n,density = " + dm.density
                    + ",scaledDensity = " + dm.scaledDensity);
            return new Pair<>(widthPixels,heightPixels);
        }

        return new Pair<>(0,0);
    }
}
