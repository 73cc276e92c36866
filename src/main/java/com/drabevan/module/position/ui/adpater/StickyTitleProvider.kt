/*
 * Binds a title row of a multi-type address list, reporting view type 1 and its own layout, and
 * copies the AddressInfo title into the row's text view.
 */
package com.drabevan.module.position.ui.adpater

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.AddressInfo

class StickyTitleProvider : BaseItemProvider<AddressInfo>() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.position_address_title
    override fun convert(helper: BaseViewHolder, item: AddressInfo) {
        val titleName = helper.getView<TextView>(R.id.tv_title)
        titleName.text = item.title
    }
}
