package com.drabevan.devicekit.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.device.devicewidgets.view.RoundIndicatorView

/**
 * Shows the list's paging on the ring: the inner ring fills to the page in view out of all pages,
 * kept in step as the list scrolls.
 */
fun RoundIndicatorView.bindRecyclerView(recyclerView: RecyclerView) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val count = recyclerView.adapter?.itemCount ?: 0
            val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            setCircleMaxValueIn(count.toFloat())
            setCurValueIn(position + 1)
            invalidate()
        }
    })
}
