/*
 * Uses Glide to load an image from a URL, either straight into an ImageView, optionally with a
 * placeholder, or into a callback that receives the Drawable. The ImageView overloads return
 * silently on a null context, an empty URL or a null view. The callback overload has none of these
 * checks.
 */
package com.drabevan.rm.ui.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class RMUIImageLoader {
    private RMUIImageLoader() {

    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * placeholder is a drawable resource id, shown while the request is running.
     */
    public static void loadUrl(Context context, String url, int placeholder, ImageView imageView) {
        if (context == null || TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * DiskCacheStrategy.ALL caches both the fetched data and the decoded result on disk. The
     * callback runs only on success; a failed load never calls it, so callers must not wait for
     * it.
     */
    public static void loadUrl(Context context, String url, final OnResourceCallback callback) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }
                });
    }

    /**
     * Receives the loaded Drawable once, on successful loads only.
     */
    public interface OnResourceCallback {
        void onResourceReady(Drawable drawable);
    }


}
