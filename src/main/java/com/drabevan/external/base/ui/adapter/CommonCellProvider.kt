/*
 * Binds items of view type 1 into a single CommonCell. Texts, the left icon, the right-side type
 * and the selection come from each CommonCellBean, while the four optional listeners passed at
 * construction are set on every bound cell.
 */
package com.drabevan.external.base.ui.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.R
import com.drabevan.external.model.entity.CommonCellBean

class CommonCellProvider(
    val mOnRightClickListener: CommonCell.OnTvRightClickListener? = null,
    val mOnSeekBarChangeListener: CommonCell.CellSeekBarListener? = null,
    val mOnCheckboxClickListener: CommonCell.OnCheckboxClickListener? = null,
    val onSwitchClickListener: CommonCell.OnSwitchClickListener? = null
) : BaseItemProvider<Any>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.public_common_single_cell_item_layout

    override fun convert(helper: BaseViewHolder, item: Any) {

        // Items of any other type leave the row as it is.
        if(item is CommonCellBean) {
            val cell =  helper.getView<CommonCell>(R.id.cell_setting_page_item)
            cell.setTvCellLeft(item.leftMainText)
            cell.setTvCellLeftBottom(item.leftSubText)
            cell.ivLeftResId = item.leftRes
            cell.setTvCellRight(item.rightText)
            // Assigned on every bind, nulls included, so a reused cell always carries exactly this
            // provider's listeners. Every row shares the same listener objects.
            cell.onSwitchClickListener = onSwitchClickListener
            cell.onTvRightClickListener = mOnRightClickListener
            cell.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
            cell.onCheckboxClickListener = mOnCheckboxClickListener
            cell.setIvCellRight(item.rightType)
            cell.ivCellRightSelected = item.isSelect
        }
    }
}
