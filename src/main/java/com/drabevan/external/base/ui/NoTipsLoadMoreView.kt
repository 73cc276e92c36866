/*
 * Supplies the load-more footer for the adapter library by inflating a custom layout and handing
 * back, for each load state (loading, complete, end, fail), the child view that stands for it. The
 * base class chooses which one to show.
 */
package com.drabevan.external.base.ui

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.R

class NoTipsLoadMoreView : BaseLoadMoreView()  {

    override fun getRootView(parent: ViewGroup): View {
        // The getters below look their ids up inside this inflated root, so all four ids must
        // exist in that layout.
        return parent.getItemView(R.layout.public_no_tip_load_more_view)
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
}
