package com.drabevan.external.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The icons a device shows before (or instead of) its cloud icon.
 */
object NewProtocolDeviceIconUtils {
    /** The drawable of the resource, null when there is none under that id. */
    fun getDefaultIcon(context: Context, resId: Int): Drawable? =
        runCatching { ContextCompat.getDrawable(context, resId) }.getOrNull()
}
