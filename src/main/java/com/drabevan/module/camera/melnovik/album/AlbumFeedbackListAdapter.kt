/*
 * Shows a list of ItemEntity rows with several row types. Each row's type field picks the
 * registered provider that binds it, and rows of type 1 act as sticky headers. Turning select mode
 * on or off sets the type provider's flag and then sends a "mode" refresh to every row.
 */
package com.drabevan.module.camera.melnovik.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

class AlbumFeedbackListAdapter(onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?, onDataChanged: ((ItemEntity<*>, Int) -> Unit)?) : BaseProviderMultiAdapter<ItemEntity<*>>() , StickyHeaderCallback,
    LoadMoreModule {

    val albumFeedbackTypeItemProvider = AlbumFeedbackTypeItemProvider(onItemClick, onDataChanged)
    val albumFeedbackDescItemProvider = AlbumFeedbackDescItemProvider(onItemClick, onDataChanged)

    init {
        addItemProvider(albumFeedbackTypeItemProvider)
        addItemProvider(albumFeedbackDescItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    override fun isStickyHeader(position: Int): Boolean {
        // The size check keeps positions past the end from reaching getItem.
        return position < data.size && getItem(position).type == 1
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        // The flag must be set before the refresh below, because the "mode" branch reads it when
        // it updates each checkbox.
        albumFeedbackTypeItemProvider.showSelectView(selectMode)
        notifyItemRangeChanged(0, itemCount, "mode")
    }
}
