/*
 * Loads device pictures into ImageViews with Glide and shows or hides text. displayImage decides
 * by its argument: a string containing "/" is loaded as a URL. A bare name is tried as a drawable
 * resource, then as a themed PNG asset, then as a category device image through loadImageWithFade,
 * which resolves the name with resolveImageUrl and fades it in. Both loading paths first check
 * that the view's hosting Activity exists and is neither finishing nor destroyed, and displayImage
 * tags the view with the last requested string so a repeat call with the same value does nothing.
 */
package com.evririo.melnovik.device.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imageoptions.GlideRequestOptions;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.utils.ActivityStack;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.application.utils.DrawableUtils2;

/**
 * 加载图片的工具类
 */

public class ImageLoadUtils {

    public static final int PERCENT_MAX = 100;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found; a context chain with
     * no Activity, such as the application context, gives null.
     */
    public static Activity findActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Modes 0 and 1 return the device image URL from ThemeIconUtils as is. Every other mode also
     * rewrites the path segment device/app/<url> to device/app/category/<url>, so for the name
     * lamp, device/app/lamp becomes device/app/category/lamp. A null from ThemeIconUtils is
     * returned unchanged.
     */
    public static String resolveImageUrl(String url, int type) {
        String newUrl = null;
        switch (type) {
            case MODE_0:
            case MODE_1:
                newUrl = ThemeIconUtils.getDeviceImageUrl(url);
                break;
            default:
                newUrl = ThemeIconUtils.getDeviceImageUrl(url);
                if (newUrl != null) {
                    newUrl = newUrl.replace("device/app/" + url, "device/app/category/" + url);
                }
                break;
        }
        return newUrl;
    }

    /**
     * 加载设备 图片, 加动画
     */
    public static void loadImageWithFade(ImageView imageView, String url, Drawable defaultDeviceIcon) {
        // The argument is replaced by its category URL (mode 3), so callers pass a device image
        // name rather than a full URL; nothing loads when resolution gives null or empty.
        if (TextUtils.isEmpty(url = resolveImageUrl(url, MODE_3))) {
            return;
        }
        Activity activity = ActivityStack.scanForActivity(imageView.getContext());
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // GIF URLs go through asGif so they animate; both branches fade in with show_fade and
            // show the given placeholder, which may be null.
            if (url.endsWith(".gif")) {
                Glide.with(imageView)
                        .asGif()
                        .load(url)
                        .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                        .apply(new GlideRequestOptions().placeholder(defaultDeviceIcon))
                        .into(imageView);
            } else {
                Glide.with(imageView)
                        .load(url)
                        .transition(new GenericTransitionOptions<>().transition(R.anim.show_fade))
                        .apply(new GlideRequestOptions().placeholder(defaultDeviceIcon))
                        .into(imageView);
            }
        } else {
            Log.d("GLIDE_IMAGE", "Load image after activity destroy, cancel load.");
        }

    }

    public static void displayImage(ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        // The load is skipped when no live Activity hosts the view; findActivity may be evaluated
        // up to three times for this check.
        if (findActivity(imageView.getContext()) == null || findActivity(imageView.getContext()).isDestroyed() || findActivity(imageView.getContext()).isFinishing()) {
            Log.d("GLIDE_IMAGE", "Load image after activity destroy, cancel load.");
            return;
        }
        // A view already tagged with the same string under iv_url_tag is left alone, so rebinding
        // an unchanged value does not restart a load.
        Object tag = imageView.getTag(R.id.iv_url_tag);
        if (tag != null && tag.equals(url)) {
            return;
        }
        if (url.contains("/")) {
            Glide.with(imageView)
                    .load(url)
                    .into(imageView);
            imageView.setTag(R.id.iv_url_tag, url);
        } else {
            // A value without "/" is treated as a name: resource id 0 means no drawable has that
            // name, so the themed PNG asset and then the category image are tried.
            int id = DrawableUtils2.getDrawableResId(imageView.getContext(), url);
            if(id != 0) {
                imageView.setImageResource(id);
            } else if (ThemeIconUtils.hasPngAsset(url)) {
                Glide.with(imageView)
                        .load(ThemeIconUtils.getIconUrl(url))
                        .into(imageView);
            } else {
                Drawable defaultImg = null;
                loadImageWithFade(imageView, url, defaultImg);
            }

            // The tag is set for all three name branches, including the asynchronous Glide loads.
            imageView.setTag(R.id.iv_url_tag, url);
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space; otherwise the view
     * is made visible with the text.
     */
    public static void setTextOrHide(TextView textView, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
