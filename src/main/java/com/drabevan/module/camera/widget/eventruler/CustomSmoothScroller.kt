/*
 * Smooth scroller whose speed is tied to the R.dimen.normal_item_keyspace dimension and which
 * reports the end of a scroll through an optional listener.
 */
package com.drabevan.module.camera.widget.eventruler

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.drabevan.module.camera.R

open class CustomSmoothScroller(val context: Context) : LinearSmoothScroller(context) {
    private var keyTickSpace =
        context.resources.getDimension(R.dimen.normal_item_keyspace)

    var onScrollStopListener: OnScrollStopListener? = null

    // 滚动速度，调整此值来控制速度
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val pixelPerInch = 1.0f * keyTickSpace
        // Returns milliseconds per pixel as 1000 divided by keyTickSpace, ignoring displayMetrics;
        // a keyspace of 20px gives 50 ms per pixel.
        val ms = 1000.0f / pixelPerInch
        return ms
    }

    override fun onStop() {
        super.onStop()

        onScrollStopListener?.onScrollStopped()
    }

    interface OnScrollStopListener {
        fun onScrollStopped()
    }
}
