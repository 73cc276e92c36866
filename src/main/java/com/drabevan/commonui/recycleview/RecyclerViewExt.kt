package com.drabevan.commonui.recycleview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the list's items: [vertical] pixels below each item and [horizontal] pixels at its sides.
 */
fun RecyclerView.addSpace(vertical: Int, horizontal: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(horizontal, 0, horizontal, vertical)
        }
    })
}
