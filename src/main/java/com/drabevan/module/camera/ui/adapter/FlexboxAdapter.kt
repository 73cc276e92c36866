/*
 * Multi-type adapter in which view types 0 and 1 share one text layout. Only type 0 rows get text,
 * namely the row's absolute adapter position as a string, while type 1 rows are inflated but left
 * as the layout defines them. Payload binds run the same full bind.
 */
package com.drabevan.module.camera.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class FlexboxAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        val layout = R.layout.lm_camera_flexbox_text_item
        addItemType(0, layout)
        addItemType(1, layout)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MultiItemEntity,
        payloads: List<Any>
    ) {
        convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tv_text_item, holder.absoluteAdapterPosition.toString())
            }

        }
    }
}
