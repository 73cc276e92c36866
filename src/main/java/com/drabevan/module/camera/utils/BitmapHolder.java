/*
 * A single shared holder for one Bitmap, created lazily by getInstance. setBitmap replaces the
 * reference without recycling the old bitmap, and recycleBitmap frees the current one and clears
 * the reference.
 */
package com.drabevan.module.camera.utils;

import android.graphics.Bitmap;

public class BitmapHolder {

    public volatile static BitmapHolder instance;

    public Bitmap bitmap;

    public static BitmapHolder getInstance() {
        // Double-checked locking: because instance is volatile, the second check sees a fully
        // built object.
        if (instance == null) {
            synchronized (BitmapHolder.class) {
                if (instance == null) {
                    instance = new BitmapHolder();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
