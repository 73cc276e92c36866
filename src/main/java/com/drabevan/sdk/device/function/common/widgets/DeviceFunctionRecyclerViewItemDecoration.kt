/*
 * Gives each RecyclerView row a px1 bottom gap by adapter position: with 5 items, positions 0 to 3
 * get it, while position 4 and detached views (position -1) get none.
 */
package com.drabevan.sdk.device.function.common.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.R

/**
 * Leaves a gap below every row but the last.
 */
class DeviceFunctionRecyclerViewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.bottom = if (position in 0 until last) view.resources.getDimensionPixelOffset(R.dimen.px1) else 0
    }
}
