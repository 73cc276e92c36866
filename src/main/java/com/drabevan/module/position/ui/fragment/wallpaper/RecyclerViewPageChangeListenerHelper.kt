/*
 * An OnScrollListener that forwards every scroll event to an optional OnPageChangeListener. Each
 * time scrolling goes idle, it asks the SnapHelper which item view sits at the snap point. That
 * view's position is reported through onPageSelected only when it differs from the last reported
 * position, which is kept in oldPosition.
 */
package com.drabevan.module.position.ui.fragment.wallpaper

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Turns a snapping RecyclerView's scrolling into page changes: when the list settles on another
 * page, the listener hears its adapter position.
 */
class RecyclerViewPageChangeListenerHelper(
    private val snapHelper: SnapHelper,
    private val listener: OnPageChangeListener?
) : RecyclerView.OnScrollListener() {

    interface OnPageChangeListener {
        fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int)
        fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int)
        fun onPageSelected(currentPosition: Int)
    }

    /**
     * -1 is never a settled position, so the first settle is reported even when it lands on
     * position 0.
     */
    private var oldPosition = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener?.onScrollStateChanged(recyclerView, newState)
        // Example: the list settles on 1 and 1 is reported; it goes idle again on 1 and nothing is
        // sent; it settles on 2 and 2 is reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With no layout manager or no snap view, as in an empty list, the check ends without
            // a report and oldPosition is left as it is.
            val layoutManager = recyclerView.layoutManager ?: return
            val snapView = snapHelper.findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != oldPosition) {
                oldPosition = position
                listener?.onPageSelected(position)
            }
        }
    }
}
