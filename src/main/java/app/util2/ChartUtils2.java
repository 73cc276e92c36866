package app.util2;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evririo.melnovik.application.base.AppGlobals;

/**
 * Small conversions of the chart pages: colours from the device config, numbers from log values.
 */
public class ChartUtils2 {
    private static final String TAG = "Chart";

    /** "#RRGGBB", "#AARRGGBB" or the same without "#"; grey when empty or not a colour. */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.GRAY;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    /** The colour at the given opacity in percent (0 to 100). */
    public static int adjustAlpha(int color, int percent) {
        return (Math.round(255 * percent / 100f) << 24) | (color & 0x00FFFFFF);
    }

    /** A concentration read in µg/m³, shown in mg/m³. */
    public static float convertValue(float value) {
        return value / 1000f;
    }

    public static float parseFloat(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static int parseInt(String value) {
        return (int) parseFloat(value);
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void showMessage(String message) {
        Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
