/*
 * Glide key for an image given as an in-memory Bitmap together with a url. The disk cache key is
 * built from the url alone, encoded with Key.CHARSET once and then reused, so the bitmap plays no
 * part in it.
 */
package com.drabevan.module.camera.utils.image

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * img is bitmap
 */
class BitmapImageUrl(val url: String, val bitmap: Bitmap?) : Key {
    private var cacheKeyBytes = byteArrayOf()
    val cacheKey: String
        get() = url
    private val keyBytes: ByteArray
        get() {
            if (cacheKeyBytes.isEmpty()) {
                cacheKeyBytes = cacheKey.toByteArray(Key.CHARSET)
            }
            return cacheKeyBytes
        }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }
}
