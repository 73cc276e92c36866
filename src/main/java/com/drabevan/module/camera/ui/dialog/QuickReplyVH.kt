/*
 * Row holder that shows an item's file name and reports clicks with its current adapter position.
 * It also decides whether the divider under the row is visible.
 */
package com.drabevan.module.camera.ui.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem

internal class QuickReplyVH(
    itemView: View,
    private val onClick: (position: Int, item: QuickReplyFileInfoItem) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val tv: TextView = itemView.findViewById<TextView>(R.id.tv_content)
    private val divider: View = itemView.findViewById<View>(R.id.divider)

    fun bind(item: QuickReplyFileInfoItem) {
        val size = bindingAdapter?.itemCount ?: 0
        // The divider hides only on the last row, and only when that row's type is not 1. For
        // example, in three rows, position 2 with type 2 hides it, while type 1 keeps it visible.
        if ((item.fileConfigType == null || item.fileConfigType != 1) && bindingAdapterPosition == size - 1) {
            //隐藏最后一条数据的分割线
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
        tv.text = item.fileName ?: ""
        // The position is read when the click happens, not at bind time, so it reflects any moves
        // since binding.
        itemView.setOnClickListener {
            onClick(bindingAdapterPosition, item)
        }
    }
}
