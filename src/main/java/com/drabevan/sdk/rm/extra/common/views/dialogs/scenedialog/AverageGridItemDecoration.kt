package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid: each column gives up the same share of the gaps, so all
 * cells keep one width. spacing is used both ways unless horizontalSpacing / verticalSpacing say
 * otherwise; includeEdge also puts a gap round the outside. A divider, when given, is drawn in the
 * gap under each cell.
 */
class AverageGridItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val horizontalSpacing: Int = spacing,
    private val verticalSpacing: Int = spacing,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val divider: Drawable? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val firstLine = position < spanCount
        // Across the lines the gap is shared out per column; along them it follows each line.
        val across = if (orientation == RecyclerView.VERTICAL) horizontalSpacing else verticalSpacing
        val along = if (orientation == RecyclerView.VERTICAL) verticalSpacing else horizontalSpacing
        val start: Int
        val end: Int
        val before: Int
        val after: Int
        if (includeEdge) {
            start = across - column * across / spanCount
            end = (column + 1) * across / spanCount
            before = if (firstLine) along else 0
            after = along
        } else {
            start = column * across / spanCount
            end = across - (column + 1) * across / spanCount
            before = if (firstLine) 0 else along
            after = 0
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(start, before, end, after)
        } else {
            outRect.set(before, start, after, end)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            drawable.setBounds(child.left, child.bottom, child.right, child.bottom + verticalSpacing)
            drawable.draw(c)
        }
    }
}
