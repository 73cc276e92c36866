/*
 * Feeds ItemEntity rows to a single CarContentItemProvider and picks each row's provider from the
 * entity's type field. Select mode changes go to the provider first and then reach every row as a
 * payload notification.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class CarListAdapter(
    onItemClick: (
        view: View,
        data: ItemEntity<*>,
        pos: Int,
        blankAreaClick: Boolean
    ) -> Unit
) : BaseProviderMultiAdapter<ItemEntity<out Any?>>(), LoadMoreModule {

    private var carContentItemProvider: CarSelectableItemProvider = CarContentItemProvider(onItemClick)

    override fun getItemType(data: List<ItemEntity<out Any?>>, position: Int): Int {
        return data[position].type
    }

    init {
        addItemProvider(carContentItemProvider)
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        carContentItemProvider.showSelectView(selectMode)
        // Sending selectModePayload for all itemCount rows marks the change as partial, so it is
        // not treated as a full rebind of each row.
        notifyItemRangeChanged(0, itemCount, selectModePayload)
    }


    companion object {
        val TAG: String = CarListAdapter::class.java.simpleName

        /**
         * Payload keys that row binding can compare against to tell which partial update was
         * requested.
         */
        const val selectedPayload = "select"
        const val selectModePayload = "selectMode"
    }
}
