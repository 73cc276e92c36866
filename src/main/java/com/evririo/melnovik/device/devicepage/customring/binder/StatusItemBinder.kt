/*
 * Shows a plain String as a heading row in a MultiType list, by inflating the status title layout
 * and writing the string into its single label on each bind.
 */
package com.evririo.melnovik.device.devicepage.customring.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class StatusItemBinder : ItemViewBinder<String, StatusItemBinder.ViewHolder>() {
    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mItemStatus: TextView = itemView.findViewById(R.id.item_status)
        /**
         * Sets only the text, so a reused holder needs no other reset.
         */
        fun bind(data: String) {
            mItemStatus.text = data
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, data: String) {
        holder.bind(data)
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var root = inflater.inflate(R.layout.ringtone_status_item_title, parent, false)
        return ViewHolder(root!!)
    }
}
