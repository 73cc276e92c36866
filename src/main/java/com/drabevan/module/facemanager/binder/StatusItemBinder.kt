/*
 * Renders plain String items as rows in a MultiType list. Each string is written unchanged into
 * the item_status TextView of the inflated title layout, and no click listener is attached.
 */
package com.drabevan.module.facemanager.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.facemanager.R
import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder() :
    ItemViewBinder<String, StatusItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.lm_face_status_item_title, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mItemStatus: TextView = itemView.findViewById(R.id.item_status)

        /**
         * The text is replaced on every bind, so a recycled row never keeps a previous title.
         */
        fun bind(data: String) {
            mItemStatus.text = data
        }
    }
}
