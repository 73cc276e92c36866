/*
 * Load-more footer for BaseRecyclerViewAdapterHelper adapters whose four state views come from
 * position_load_more_without_end. The base class switches these views for each status, and this
 * class then hides the end view again, so reaching the end of the list shows no footer text.
 */
package com.drabevan.module.position.ui

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

class LoadMoreWithoutEnd : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.position_load_more_without_end)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        // The base convert must run first because it makes the view for the current status
        // visible; the End branch below then overrides that, and reversing the order would show
        // the end view again.
        super.convert(holder, position, loadMoreStatus)
        when (loadMoreStatus) {
            LoadMoreStatus.End -> getLoadEndView(holder).visibility = View.GONE
            else -> {

            }
        }
    }
}
