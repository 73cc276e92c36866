package com.drabevan.external.utils

import android.content.Context

object StatusBarCompat {

    /**
     * The system status bar height in pixels; 0 without a context or when the system has none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        context ?: return 0
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
