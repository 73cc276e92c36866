package com.evririo.melnovik.application.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.BitmapUtils;

/**
 * Drawable 工具（app.util.BitmapUtils 的全部方法）
 */
public class DrawableUtils3 extends BitmapUtils {

    /**
     * 把图片资源缩放为 width × height 像素的 Drawable；不是位图的资源原样返回
     */
    public static Drawable getScaledDrawable(Context context, int resId, int width, int height) {
        return createScaledDrawable(context, resId, width, height);
    }
}
