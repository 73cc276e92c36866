/*
 * A multi-type adapter for the local video list. It mixes group-title rows with data rows from
 * LocalVideoItemProvider, picking each row's provider from ItemEntity.type. Rows of type 1 are
 * reported as sticky headers. Select mode is switched through the data provider and followed by a
 * full redraw.
 */
package com.drabevan.module.camera.melnovik.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

class LocalVideoListAdapter(
    onItemClick: (ItemEntity<*>, Int, Boolean) -> Unit
) : BaseProviderMultiAdapter<ItemEntity<*>>(data = null), StickyHeaderCallback, LoadMoreModule {

    val localVideoItemProvider = LocalVideoItemProvider(onItemClick)

    init {
        addItemProvider(VidoeGroupTitleItemProvider(null))
        addItemProvider(localVideoItemProvider)
    }

    /**
     * The type must equal some provider's itemViewType. Type 0 goes to localVideoItemProvider.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int = data[position].type

    override fun isStickyHeader(position: Int): Boolean {
        // The bounds check makes any position past the data, such as a load-more row, return false
        // instead of failing in getItem.
        return position < data.size && getItem(position).type == 1
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        localVideoItemProvider.showSelectView(selectMode)
        notifyDataSetChanged()
    }

    fun selectedAll(selected: Boolean) {
        // map is used only for its side effect. It sets the flag on every entry, title rows
        // included.
        data.map { it.selected = selected }
        notifyDataSetChanged()
    }
}
