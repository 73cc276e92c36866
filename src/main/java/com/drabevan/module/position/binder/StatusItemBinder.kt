/*
 * Renders a plain string as a section-title row in a multitype list. It has no click handling and
 * no state of its own.
 */
package com.drabevan.module.position.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.position.R
import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder() : ItemViewBinder<String, StatusItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.bind(data)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.position_face_status_item_title, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val mItemStatus: TextView = itemView.findViewById(R.id.item_status)

        /**
         * The string is shown exactly as given, and the binder does no formatting or localisation.
         */
        fun bind(data: String) {
            mItemStatus.text = data
        }
    }
}
