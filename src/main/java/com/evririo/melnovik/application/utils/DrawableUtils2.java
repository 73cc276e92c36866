/*
 * Turns names into images: loadAssetDrawable maps a name through ThemeIconUtils.getIconUrl to an
 * asset path and decodes it, while getDrawableResId finds a resource id by name, trying the mipmap
 * type before drawable.
 */
package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class DrawableUtils2 {

    public static Drawable loadAssetDrawable(Context context, String url) {
        AssetManager assets = context.getAssets();
        InputStream inputStream;
        try {
            inputStream = assets.open(ThemeIconUtils.getIconUrl(url));
        } catch (IOException e) {
            e.printStackTrace();
            inputStream = null;
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        return drawable;
    }


    public static int getDrawableResId(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            // getIdentifier yields 0 when nothing matches, which triggers the drawable lookup.
            int drawableResId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            if (drawableResId == 0) {
                drawableResId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            }
            try {
                // A numeric name whose id equals its own value counts as no match: for "123"
                // resolving to 123 the result is 0. A non-numeric name makes parseInt throw, so
                // the found id is returned.
                return drawableResId == Integer.parseInt(name) ? 0 : drawableResId;
            } catch (Exception ignore) {
            }
            return drawableResId;
        }
        return 0;
    }



}
