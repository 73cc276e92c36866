/*
 * Draws FaceEventBean rows for items the multi-provider adapter routes to view type 1. convert
 * sets the text, greys it when the bean is selected, sets the height, tags the row with its bean
 * and toggles the divider by comparing the view type of the next item.
 */
package com.drabevan.module.camera.addevent.viewbinder

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.FaceEventBean

class ParamsProvider : BaseItemProvider<Any>() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.lm_camera_item_subject_event

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items that are not a FaceEventBean leave the recycled row exactly as it was last bound.
        if (item is FaceEventBean) {
            helper.setText(R.id.tv_cell_left, (item as FaceEventBean).leftMainInfo)
            if ((item as FaceEventBean).isSelected) {
                helper.setTextColor(R.id.tv_cell_left, context.resources.getColor(R.color.lm_camera_color_999999))
            }
            val params = helper.getView<CommonCell>(R.id.cell_item).layoutParams as ConstraintLayout.LayoutParams?
            params?.apply {
                height = helper.itemView.resources.getDimensionPixelSize(R.dimen.public_cell_height)
            }
            // The tag lets code that holds only the view read back its FaceEventBean.
            helper.itemView.setTag(item)

            // Show the bottom divider only when the next item is of the same view type
            getAdapter()?.let {
                val isNext = helper.adapterPosition < it.itemCount - 1 && it.getItemViewType(
                        helper.adapterPosition) == it.getItemViewType(helper.adapterPosition + 1)
                helper.getView<CommonCell>(R.id.cell_item).setLineBottomVisible(isNext)
            }

        }
    }
}
