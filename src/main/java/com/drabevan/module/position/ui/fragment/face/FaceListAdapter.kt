/*
 * Multi-type list adapter with load-more that registers one AlbumContentItemProvider and picks a
 * provider by each entity's type. notifyChangeToSelectMode sets the provider's flag and then
 * notifies every row with selectModePayload, so only checkbox visibility is redrawn.
 */
package com.drabevan.module.position.ui.fragment.face

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Description: 人脸管理列表cadapter
 */
class FaceListAdapter(onItemClick: (entity: ItemEntity<*>, position: Int, selectable: Boolean) -> Unit) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {
    companion object {
        val TAG: String = FaceListAdapter::class.java.simpleName
        /**
         * The provider checks payloads for these exact strings to choose a partial update.
         */
        const val selectedPayload = "select"
        const val selectModePayload = "selectMode"
    }

    private var albumContentItemProvider: AlbumSelectableItemProvider = AlbumContentItemProvider(onItemClick)

    init {
        addItemProvider(albumContentItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    /**
     * The flag must be set before notifying, because rows read it while they rebind.
     */
    fun notifyChangeToSelectMode(selectMode: Boolean) {
        albumContentItemProvider.showSelectView(selectMode)
        notifyItemRangeChanged(0, itemCount, selectModePayload)
    }
}
