/*
 * Item provider for view type 0 that draws String items as group headers with the group name,
 * hiding the divider line only on the row at adapter position 0. Items of any other type are bound
 * with nothing set.
 */
package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

class GroupItemProvider : BaseItemProvider<Any>() {
    override val layoutId: Int
        get() = R.layout.position_item_change_room_group

    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is String) {
            helper.setGone(R.id.divider_line, helper.adapterPosition === 0)
            helper.setText(R.id.tv_group_name, item)
        }
    }

}
