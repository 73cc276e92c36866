/*
 * Keeps its own list of quick-reply items and binds each one to a QuickReplyVH inflated from a
 * single row layout. The click callback is passed through to every holder unchanged. submit
 * replaces the whole list at once.
 */
package com.drabevan.module.camera.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem

internal class QuickReplyAdapter(
    private val onClick: (position: Int, item: QuickReplyFileInfoItem) -> Unit
) : RecyclerView.Adapter<QuickReplyVH>() {

    private val items = mutableListOf<QuickReplyFileInfoItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickReplyVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_reply_option, parent, false)
        return QuickReplyVH(v, onClick)
    }

    override fun onBindViewHolder(holder: QuickReplyVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list do not
     * reach the rows. notifyDataSetChanged rebinds every row because no diff is computed.
     */
    fun submit(newItems: List<QuickReplyFileInfoItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
