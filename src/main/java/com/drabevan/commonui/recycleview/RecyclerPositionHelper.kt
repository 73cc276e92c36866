package com.drabevan.commonui.recycleview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Reads which adapter positions a list shows, whatever its layout manager.
 */
class RecyclerPositionHelper private constructor(private val recyclerView: RecyclerView) {

    /** The adapter position of the first item shown, or [RecyclerView.NO_POSITION]. */
    fun getFirstPosition(): Int = when (val manager = recyclerView.layoutManager) {
        is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> manager.findFirstVisibleItemPositions(null).minOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

    companion object {
        fun of(recyclerView: RecyclerView) = RecyclerPositionHelper(recyclerView)
    }
}
