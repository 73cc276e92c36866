/*
 * Multi-type list adapter for face album entries that registers one selectable provider and picks
 * the row type from each entry's type field. notifyChangeToSelectMode sets the provider's mode
 * flag and then sends a payload refresh over every item, so bound rows only change checkbox
 * visibility instead of rebinding fully.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class FaceListAdapter(onItemClick: (item: ItemEntity<*>, position: Int, isSelectMode: Boolean) -> Unit)
    :BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {

    companion object {
        val TAG: String = FaceListAdapter::class.java.simpleName
        const val selectModePayload = "selectMode" // 进入了选择模式的payload
        /**
         * The provider matches these exact strings in its partial convert; a refresh carrying
         * neither causes a full rebind.
         */
        const val selectedPayload = "select" // 项目选中状态改变的payload
    }

    private var albumContentItemProvider: AlbumSelectableItemProvider

    init {
        albumContentItemProvider = AlbumContentItemProvider(onItemClick)
        addItemProvider(albumContentItemProvider)
    }

    /**
     * 获取item的类型，这是区分Item的方法
     */
    public override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        // The entry's own type value decides which registered provider binds the row.
        return data[position].type
    }

    /**
     * 通知选择模式的开启/关闭
     */
    fun notifyChangeToSelectMode(isSelectMode: Boolean){
        albumContentItemProvider.showSelectView(isSelectMode)
        // The flag is set first because the payload rebind reads it to choose the visibility.
        notifyItemRangeChanged(0, this.itemCount, selectModePayload)
    }
}
