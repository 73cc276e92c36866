/*
 * Builds a multi-type list of ItemEntity rows with load-more support and registers one card
 * provider that receives the switch callback.
 */
package com.drabevan.module.camera.component.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class AssociateCardListAdapter(function: ((ItemEntity<*>, Int) -> Unit)?) : BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {

    val cardItemProvider: CardListItemProvider = CardListItemProvider(function)

    init {
        addItemProvider(cardItemProvider)
    }

    /**
     * The type comes from each entity; the card provider declares type 0, so only entities whose
     * type is 0 match it.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }
}
