/*
 * Applies bundled font files from the app's assets folder to a TextView or a Paint. Each method
 * returns on a null target, loads the typeface from a fixed asset path with
 * Typeface.createFromAsset on every call, then sets it. Any exception is printed and swallowed, so
 * the target keeps whatever typeface it had.
 */
package app.util2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * @desc: 字体工具类
 **/
public class FontUtils {

    /**
     * 设置为D-DINExp-Bold字体
     */
    public static void setDinExpBoldFont(TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            // A missing or unreadable asset makes createFromAsset throw, and the catch below
            // leaves the view's typeface as it was.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),
                    "font/D-DINExp-Bold.otf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the paint is null-checked; a null context fails inside the try and is caught, so the
     * paint is left untouched.
     */
    public static void applyDinFont(Context context, Paint paint) {
        if (paint == null) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "font/D-DIN.otf");
            paint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置为D-DIN字体
     */
    public static void setDinFont(TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            // Same asset path as applyDinFont, so text views and paints set with these two methods
            // match.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),
                    "font/D-DIN.otf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置为Medium体字体
     */
    public static void setKmediumFont(TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),
                    "font/Kmedium.ttf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置为兰亭粗体字体
     */
    public static void setLantingFont(TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),
                    "font/MI_LanTing_Bold_Min.ttf");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
