/*
 * Holds one shared image cache, set up with a memory-cache size percent of 0.25, and decodes
 * resources into a reusable cached bitmap when one fits.
 */
package com.drabevan.module.voice.utils.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class RecycleBitmapUtils {
    private var mImageCache: ImageCache? = null;
    private val mImageCacheParams = ImageCache.CacheParams();

    object SingleHolder{
        val INSTANCE = RecycleBitmapUtils();
    }

    init {
        mImageCacheParams.setMemCacheSizePercent(0.25f)
        mImageCache = ImageCache.getInstance(mImageCacheParams)
    }

    fun decodeSampledBitmapFromResource(res: Resources?, resId: Int, options: BitmapFactory.Options): Bitmap? {
        // The first pass only reads dimensions into options, which the reusable-set lookup needs
        // to pick a fitting bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        // Reusing a bitmap through inBitmap requires a mutable decode; the caller's options stay
        // modified after return.
        options.inMutable = true
        val inBitmap: Bitmap?
        // Reuse a cached bitmap for decoding when one fits
        inBitmap = mImageCache?.getBitmapFromReusableSet(options)
        if (inBitmap != null) {
            options.inBitmap = inBitmap
        }
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    companion object{
        fun getInstance() =  SingleHolder.INSTANCE
    }

}
