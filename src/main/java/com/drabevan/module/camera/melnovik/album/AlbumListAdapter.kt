/*
 * Builds the album list from two row providers, one for group headers and one for media content,
 * with each entity's type choosing the row. Header rows are reported as sticky. Select mode is
 * switched on both providers together, and then every row is rebound.
 */
package com.drabevan.module.camera.melnovik.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.model.repository.CameraModels
import com.drabevan.module.camera.ui.adapter.StickyHeaderCallback

internal class AlbumListAdapter(
    isFixedWidth: Boolean,
    model: String,
    onAlbumItemClick: (ItemEntity<*>, position: Int, isCheck: Boolean) -> Unit

) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaderCallback, LoadMoreModule {

    private val albumGroupTitleItemProvider = AlbumGroupTitleItemProvider(null)
    private val albumContentItemProvider: AlbumSelectableItemProvider

    init {
        // Lock models get their own content provider. Other models use the regular one, which
        // honours the fixed-width option.
        albumContentItemProvider = if (CameraModels.isLockModel(model)) {
            LockAlbumContentItemProvider(model, onAlbumItemClick)
        } else {
            AlbumContentItemProvider(isFixedWidth, onAlbumItemClick)
        }
        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)
    }

    /**
     * An entity's own type picks its provider, and type 1 maps to the header provider.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int = data[position].type

    override fun isStickyHeader(position: Int): Boolean {
        // Positions past data, such as rows that LoadMoreModule adds, are never sticky, and the
        // check avoids an out-of-range lookup.
        return position < data.size
            && (getItem(position) as ItemEntity<*>).type == 1
    }

    fun notifyChangeToSelectMode(shown: Boolean) {
        albumContentItemProvider.showSelectView(shown)
        albumGroupTitleItemProvider.showSelectView(shown)
        // The "mode" payload over the full item count asks every bound row to update for the new
        // selection mode.
        notifyItemRangeChanged(0, itemCount, "mode")
    }
}
