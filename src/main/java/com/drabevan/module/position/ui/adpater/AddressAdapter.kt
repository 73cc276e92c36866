/*
 * A multi-type address list whose row flags choose the row type. The location rows and the address
 * rows hand taps to the same onItemClick.
 */
package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.module.position.model.entity.result.AddressInfo

/**
 * 地址列表：头部（当前/家庭地址）、首字母标题与地址行
 */
class AddressAdapter(onItemClick: (AddressInfo) -> Unit) : BaseProviderMultiAdapter<AddressInfo>() {
    init {
        addItemProvider(LocationProvider(onItemClick))
        addItemProvider(StickyTitleProvider())
        addItemProvider(AddressProvider(onItemClick))
    }

    /**
     * isLocation is checked before isTitle, so a row flagged as both gets type 3. A row with
     * neither flag gets type 2.
     */
    override fun getItemType(data: List<AddressInfo>, position: Int): Int = data[position].let {
        when {
            it.isLocation -> 3
            it.isTitle -> 1
            else -> 2
        }
    }
}
