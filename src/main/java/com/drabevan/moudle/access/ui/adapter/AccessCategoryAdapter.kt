/*
 * Binds category entities to list rows. The selected category is shown in the primary colour at
 * the px14 dimension, and every other row in black at px12.
 */
package com.drabevan.moudle.access.ui.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import org.jetbrains.anko.dimen

/**
 * description: 品类列表
 */
class AccessCategoryAdapter : BaseQuickAdapter<AccessCategoryEntity, BaseViewHolder>(
    R.layout.access_item_add_device_category
) {


    /**
     * Rows are recycled, so both the colour and the size are set on every bind; otherwise a reused
     * row would keep the last item's styling.
     */
    override fun convert(holder: BaseViewHolder, item: AccessCategoryEntity) {
        holder.setText(R.id.tv_category_name, item.label)
            .setTextColor(
                R.id.tv_category_name,
                context.resources.getColor(if (item.isSelect) R.color.access_colorPrimary else R.color.black)
            )
        // Sizes are given in raw pixels from dimension resources, so no further sp scaling
        // applies.
        if (item.isSelect) {
            holder.itemView.findViewById<TextView>(R.id.tv_category_name)
                ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(R.dimen.px14).toFloat())
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_category_name)
                ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimen(R.dimen.px12).toFloat())
        }
    }

}
