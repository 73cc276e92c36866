/*
 * Multi-type adapter for the grouped video list. Rows flagged isTitle go to the header provider,
 * and all others go to the video provider. Headers are reported as sticky, and load-more is mixed
 * in. The header provider gets no click callback, so tapping a header only toggles its checkbox in
 * select mode.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

class UBoxVideoAdapter(
    onItemClick: ((t: Video, index: Int, selectable: Boolean) -> Unit)
) : BaseProviderMultiAdapter<Video>(), StickyHeaderCallback, LoadMoreModule {

    companion object {
        const val TITLE_TYPE = 0
        const val ITEM_TYPE = 1
    }

    private var uBoxGroupTitleItemProvider = UBoxGroupTitleItemProvider(null)
    private var uBoxItemProvider: UBoxItemProvider

    init {
        uBoxItemProvider = UBoxItemProvider(onItemClick)
        addItemProvider(uBoxItemProvider)
        addItemProvider(uBoxGroupTitleItemProvider)
    }

    /**
     * The returned values match TITLE_TYPE and ITEM_TYPE and each provider's itemViewType.
     */
    override fun getItemType(data: List<Video>, position: Int): Int {
        return if (data[position].isTitle)
            0
        else
            1
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions at or beyond the data size return false instead of reading past the list.
        if (position < data.size) {
            return getItem(position).isTitle
        }
        return false
    }

    /**
     * Both providers take the mode before the full refresh, so every row rebinds with its checkbox
     * shown or hidden.
     */
    fun notifyChangeToSelectMode(selectMode: Boolean) {
        uBoxItemProvider.showSelectView(selectMode)
        uBoxGroupTitleItemProvider.showSelectView(selectMode)
        notifyDataSetChanged()
    }

}
