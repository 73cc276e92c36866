package com.drabevan.module.player.transcoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import java.io.File

/**
 * File names and the watermark image of the watermark transcode.
 */
object TranscodeHelper {

    /** The watermarked copy of [originalFile], kept beside it ("clip.mp4" -> "clip_watermark.mp4"). */
    @JvmStatic
    fun getWatermarkFile(originalFile: File): File {
        val ext = originalFile.extension.ifEmpty { "mp4" }
        return File(originalFile.parentFile, "${originalFile.nameWithoutExtension}_watermark.$ext")
    }

    /** The watermark as a bitmap: a bitmap resource as it is, any other drawable drawn at its own size. */
    @JvmStatic
    fun loadWatermarkFromResource(context: Context, @DrawableRes resId: Int): Bitmap {
        BitmapFactory.decodeResource(context.resources, resId)?.let { return it }
        val drawable = ContextCompat.getDrawable(context, resId)
            ?: throw IllegalArgumentException("no watermark drawable $resId")
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        return drawable.toBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}
