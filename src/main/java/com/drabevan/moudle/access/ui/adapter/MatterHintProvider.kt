/*
 * Binds a hint row of view type 2 in a multi-type list, writing a MatterHintEntity's title into
 * tv_hint of the base info layout.
 */
package com.drabevan.moudle.access.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.MatterHintEntity

class MatterHintProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.access_item_matter_base_info

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a MatterHintEntity leaves the recycled view's text unchanged.
        if (item is MatterHintEntity) {
            val tvHint = helper.getView<TextView>(R.id.tv_hint)
            with(item) {
                tvHint.text = this.title
            }
        }
    }
}
