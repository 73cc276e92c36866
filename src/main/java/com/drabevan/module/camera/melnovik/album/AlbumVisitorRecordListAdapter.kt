/*
 * Shows album entries as a mixed list of content rows and group-title rows with load-more support,
 * and type-1 rows act as sticky headers.
 */
package com.drabevan.module.camera.melnovik.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

class AlbumVisitorRecordListAdapter constructor(
    albumViewModel: AlbumViewModel,
    onItemClick: (ItemEntity<*>, Int,Boolean) -> Unit
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaderCallback, LoadMoreModule {

    private var albumGroupTitleItemProvider = AlbumGroupTitleItemProvider2(null)

    private var albumContentItemProvider = AlbumContentItemProvider2(albumViewModel, onItemClick)

    init {
        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)
    }

    /**
     * Each entity's type picks which of the two registered providers binds the row.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int = data[position].type

    /**
     * The size check stops a position past the data from reaching getItem.
     */
    override fun isStickyHeader(position: Int): Boolean =
        position < data.size && getItem(position).type == 1

    /**
     * Both providers get the flag first, and then every row is rebound with the "mode" payload so
     * binding can update only the selection state.
     */
    fun notifyChangeToSelectMode(isSelectMode : Boolean){
       albumContentItemProvider.showSelectView(isSelectMode)
        albumGroupTitleItemProvider.showSelectView(isSelectMode)

        notifyItemRangeChanged(0,itemCount, "mode")
    }
}
