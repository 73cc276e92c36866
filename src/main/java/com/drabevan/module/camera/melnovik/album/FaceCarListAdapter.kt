/*
 * Lists face or car entries through a single content provider, with load-more support and payload
 * keys for partial rebinding.
 */
package com.drabevan.module.camera.melnovik.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class FaceCarListAdapter constructor(onItemClick: ((ItemEntity<*>,Int) -> Unit)? = null) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {

    private var albumContentItemProvider = AlbumFaceCarContentItemProvider(onItemClick = onItemClick)

    companion object{
        val TAG =FaceCarListAdapter::class.java.simpleName
        const val selectModePayload  ="selectMode"
        const val selectedPayload  ="select"
    }

    init {
        addItemProvider(albumContentItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int = data[position].type

    /**
     * Rebinds every row with selectModePayload. isSelectMode is not forwarded to the provider.
     */
    fun notifyChangeToSelectMode(isSelectMode : Boolean){
        notifyItemRangeChanged(0,itemCount,selectModePayload)
    }
}
