/*
 * Wraps a bitmap with two counters, one for users and one for caches, and recycles the bitmap once
 * both drop to zero. setInUse and setCached each change a counter under the object's lock and then
 * call recycleIfUnused. recycleIfUnused checks the counters and whether the bitmap is still valid
 * before recycling.
 */
package com.drabevan.module.voice.utils.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.drabevan.external.utils.log.Logs;

public class CountingBitmapDrawable extends BitmapDrawable {
    public static final String LOG_TAG = "CountingBitmapDrawable";
    public int mUseCount = 0, mCacheCount = 0;
    public boolean mIsCached;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public final synchronized void recycleIfUnused() {
        // mIsCached is set only by setCached(true) and is never cleared. A drawable that was never
        // cached is therefore never recycled here, even with both counters at zero.
        if (mUseCount <= 0 && mCacheCount <= 0 && mIsCached && hasValidBitmap()) {
            Logs.d(new Object[]{LOG_TAG, "No longer being used or cached so recycling. " + toString()});
            getBitmap().recycle();
        }
    }

    public final synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setInUse(boolean inUse) {
        synchronized (CountingBitmapDrawable.this) {
            if (inUse) {
                mUseCount++;
            } else {
                mUseCount--;
            }
        }
        recycleIfUnused();
    }

    public void setCached(boolean isCached) {
        synchronized (CountingBitmapDrawable.this) {
            if (isCached) {
                mCacheCount++;
                mIsCached = true;
            } else {
                mCacheCount--;
            }
        }
        recycleIfUnused();
    }
}
