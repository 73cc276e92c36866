/*
 * Sets typefaces loaded from bundled font assets on TextViews. Null views are ignored and loading
 * errors are printed to the stack trace. Each setter creates a new Typeface from the assets on
 * every call. applyPaintFont and clearFont have empty bodies.
 */
package app.util5;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    public static void applyPaintFont(Context context, Paint paint) {
    }

    public static void setDinBoldFont(TextView tv) {
        if (tv == null) {
            return;
        }
        try {
            // If the asset cannot be read, createFromAsset throws, and the catch leaves the view's
            // current typeface as it was.
            tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
                    "font/D-DINExp-Bold.otf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearFont(TextView tv) {

    }

    public static void setLantingFont(TextView tv) {
        if (tv == null) {
            return;
        }
        try {
            // Like the setter above, this returns early on a null view and keeps the old typeface
            // if loading fails.
            tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
                    "font/MI_LanTing_Bold_Min.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setKmediumFont(TextView tv) {
        if (tv == null) {
            return;
        }
        try {
            tv.setTypeface(Typeface.createFromAsset(tv.getContext().getAssets(),
                    "font/Kmedium.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
