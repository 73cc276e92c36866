/*
 * Glide bitmap transformation that copies the source bitmap onto a larger canvas filled with one
 * color, leaving a border of padding pixels on every side. equals, hashCode and updateDiskCacheKey
 * all use only padding and paddingColor, so instances with equal values count as the same
 * transformation for caching.
 */
package com.drabevan.module.camera.widget.eventruler

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

import com.bumptech.glide.util.Util

import java.nio.ByteBuffer
import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class PaddingTransformation(
    private val padding: Int,
    private val paddingColor: Int = 0
) :
    BitmapTransformation() {
    override fun equals(o: Any?): Boolean {
        if (o is PaddingTransformation) {
            return o.padding == padding && o.paddingColor == paddingColor
        }
        return false
    }

    override fun hashCode(): Int {
        return Util.hashCode(
            PaddingTransformation::class.java.name.hashCode(),
            Util.hashCode(
                padding, paddingColor
            )
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // With zero padding the input is returned as is and no bitmap is taken from the pool.
        if (padding == 0) {
            return toTransform
        }
        // The size comes from the source, not outWidth/outHeight: a 100x60 source with padding 8
        // gives a 116x76 result.
        val bitmap = pool.get(
            toTransform.width + padding * 2, toTransform.height + padding * 2,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawColor(paddingColor)
        canvas.drawBitmap(toTransform, padding.toFloat(), padding.toFloat(), paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Eight bytes hold the two 4-byte ints, so the cache key changes whenever either value
        // changes.
        messageDigest.update(
            ByteBuffer.allocate(8).putInt(padding).putInt(paddingColor)
                .array()
        )
    }

}
