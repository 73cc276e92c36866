/*
 * Derives a height as 254/375 of the screen width, using 30% of the width when isHD().
 */
package com.drabevan.moudle.access.utils

import android.content.Context

import com.drabevan.moudle.access.isHD

object IconSizeUtils {
    fun getScaledHeight(context: Context): Float {
        val widthScale = if (isHD()) 0.3f else 1f
        val width = widthScale * context.resources.displayMetrics.widthPixels
        // A 1080-pixel-wide screen that is not HD gives 1080 * 254 / 375 = 731.52.
        return width * 254 / 375
    }
}
