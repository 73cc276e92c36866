/*
 * Supplies the static empty-controller row for view type 2; the layout carries all content, so
 * convert binds nothing and ignores the item.
 */
package com.drabevan.moudle.access.ui.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R

class MatterEmptyControllerProvider : BaseItemProvider<Any>() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.access_item_empty_controller

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Static layout, nothing to bind
    }
}
