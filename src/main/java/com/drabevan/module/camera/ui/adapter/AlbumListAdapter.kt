/*
 * Shows album entries as a multi-type list: each item is routed to a content or group-title
 * provider by its type field, and load-more support is included. Select-mode changes and the click
 * callback are pushed down to the providers. Rows are then rebound with a payload string, so each
 * row can update only in part.
 */
package com.drabevan.module.camera.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class AlbumListAdapter : BaseProviderMultiAdapter<ItemEntity<*>>(null), StickyHeaderCallback,
    LoadMoreModule{


    /**
     * Payload keys passed to notify calls: PAYLOAD_MODE marks a select-mode switch, and
     * ContentItemProvider sends PAYLOAD_SELECT when a group title's selection changes.
     */
    companion object {
        const val PAYLOAD_SELECT = "select"
        const val PAYLOAD_MODE = "mode"
    }

    /**
     * The setter forwards each new callback to contentItemProvider, so a callback assigned after
     * construction replaces the no-op lambda captured when the provider was built.
     */
    var onItemClick: (ItemEntity<*>, Int, isSelected: Boolean) -> Unit = { _, _, _ -> }
        set(value) {
            field = value
           contentItemProvider.onItemClick = value
        }

    private var groupTitleItemProvider: GroupTitleItemProvider = GroupTitleItemProvider(null)
    /**
     * Property initializers run in declaration order, so onItemClick already holds its default
     * lambda when it is read here.
     */
    private var contentItemProvider: SelectableItemProvider = ContentItemProvider(onItemClick)

    init {
        this.addItemProvider(contentItemProvider)
        this.addItemProvider(groupTitleItemProvider)

    }

    /**
     * The raw type must equal the itemViewType of a registered provider; ContentItemProvider
     * declares 0 and treats 1 as a group title.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    override fun isStickyHeader(position: Int): Boolean {
        data.size
        return false
    }

    fun notifyChangeToSelectMode(isSelectMode: Boolean) {
        contentItemProvider.showSelectView(isSelectMode)
        groupTitleItemProvider.showSelectView(isSelectMode)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_MODE)
    }

}
