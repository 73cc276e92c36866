/*
 * Binds Item objects to single-choice rows. Items with children show an arrow and a count of their
 * selected children, while leaf items show a mark only while selected. Taps go to
 * onClickItemListener with the item and its bound position, so the owner decides what a tap does.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R

internal class ItemListAdapter(
    val items: List<Item>,
    var onClickItemListener: ((Item, Int) -> Unit)? = null
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = items[position].title
        holder.tvSubTitle.text = items[position].subTitle
        if (!items[position].childItems.isNullOrEmpty()) {
            Glide.with(holder.ivRightIcon.context)
                .load(R.mipmap.cell_arrow_right)
                .into(holder.ivRightIcon)
            // Example: if 2 of 4 children are selected, the text ends in 2 and is shown; if none
            // are selected, it is hidden.
            val selectItem = items[position].childItems?.filter { it.isSelected } ?: ArrayList()
            holder.tvRightDesc.text =
                holder.tvRightDesc.context.getString(R.string.device_has_selected) + selectItem.size
            holder.tvRightDesc.visibility = if (selectItem.isEmpty()) View.GONE else View.VISIBLE
        } else {
            // Loading null clears the image, so a recycled row never keeps the mark of an item it
            // showed before.
            Glide.with(holder.ivRightIcon.context)
                .load(if (items[position].isSelected) R.mipmap.scene_edit_add_icon else null)
                .into(holder.ivRightIcon)
            holder.tvRightDesc.visibility = View.GONE
        }
        holder.ivBottomLine.visibility =
            if (position != items.size - 1) View.VISIBLE else View.GONE
        holder.tvTitle.visibility = if (items[position].title.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.tvSubTitle.visibility = if (items[position].title.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The lambda captures the position of this bind; notifyItemChanged rebinds the row and
        // refreshes it.
        holder.itemView.setOnClickListener {
            onClickItemListener?.invoke(items[position], position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_single_choice_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
