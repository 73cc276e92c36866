/*
 * Helpers that fill image and text views. setIconImage picks a source for an icon string: a path
 * through Glide, a drawable or mipmap resource, a theme asset URL, or DeviceIconHelper as the last
 * resort. It keeps the applied string in a view tag so that a repeat call with the same string
 * loads nothing.
 */
package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

public class ImageViewUtils {

    public static void setIconImage(ImageView iv, String icon) {
        if (!TextUtils.isEmpty(icon)&&iv!=null){
            // The tag under R.id.iv_left_main holds the last icon applied, so an equal string
            // skips all loading.
            Object tagObj = iv.getTag(R.id.iv_left_main);
            if (!(tagObj != null && tagObj.equals(icon))) {
                //根据icon的信息进行显示
                if (icon.contains("/")) {//此处判断是否为图片路径
                    Glide.with(iv).load(icon).into(iv);
                    iv.setTag(R.id.iv_left_main, icon);
                } else {
                    // 0 means no drawable or mipmap has this name, which sends it on to the theme
                    // asset check and then to DeviceIconHelper.
                    int dId = getDrawableResId(iv.getContext(), icon);
                    if (dId != 0) {
                        iv.setImageResource(dId);
                    }
                    else if(ThemeIconUtils.hasPngAsset(icon)){
                        String iconUrl=ThemeIconUtils.getIconUrl(icon);
                        Glide.with(iv).load(iconUrl).into(iv);
                    }
                     else {
                        DeviceIconHelper.loadIconOrGif(iv, icon, null);
                    }
                    iv.setTag(R.id.iv_left_main, icon);
                }
            }
        }
    }


    public static int getDrawableResId(Context context, String name) {
        if (context != null) {
            // getIdentifier returns 0 when nothing matches, so a drawable wins over a mipmap of
            // the same name; a null context also gives 0.
            int r = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (r == 0) {
                r = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            }
            return r;
        }
        return 0;
    }

    public static void setTextOrHide(TextView view, @Nullable String text) {
        // Null and empty text both give GONE; the view itself must not be null.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

}
