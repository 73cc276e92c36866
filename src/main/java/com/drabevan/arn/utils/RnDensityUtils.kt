package com.drabevan.arn.utils

import android.content.Context

/**
 * Pixel and dp conversions for sizes handed to React Native.
 */
object RnDensityUtils {

    @JvmStatic
    fun px2dp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }
}
