/*
 * Shows one tab; any layout used must contain a TextView with the id android.R.id.text1.
 */
package com.evririo.melnovik.device.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var title: TextView

    init {
        title = itemView.findViewById(android.R.id.text1)
    }

    fun bind(tab: RvTabBean) {
        // The tag lets the shared click listener find the clicked tab.
        itemView.tag = tab
        title.text = tab.title

        title.isSelected = tab.selected
    }
}
