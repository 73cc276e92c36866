package com.drabevan.external.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Click helpers for small views.
 */
object ClickUtils {

    /**
     * Widens the touch area of [view] by [expand] pixels on each side, through a touch delegate
     * on its parent once the view is laid out.
     */
    @JvmStatic
    fun expandClickArea(view: View, expand: Int) {
        val parent = view.parent as? View ?: return
        parent.post {
            val bounds = Rect()
            view.getHitRect(bounds)
            bounds.inset(-expand, -expand)
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }
}
