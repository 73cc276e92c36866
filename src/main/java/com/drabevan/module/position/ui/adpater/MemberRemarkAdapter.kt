package com.drabevan.module.position.ui.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

/**
 * The suggested remark names for an invited member; a tap puts the name in the remark field.
 */
class MemberRemarkAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.position_item_remark_name) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tv_remark_name).text = item
    }
}
