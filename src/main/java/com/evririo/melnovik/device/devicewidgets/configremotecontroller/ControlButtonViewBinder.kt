/*
 * Binds the ControlButtonBean buttons of the grid. Every button view carries its bean in its tag
 * and shares one click listener, which reads the tag back to tell which button was pressed.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class ControlButtonViewBinder(var itemClickListener:View.OnClickListener): ItemViewBinder<ControlButtonBean,ButtonViewHolder>() {
    override fun onBindViewHolder(holder: ButtonViewHolder, item: ControlButtonBean) {
        // The tag is reset on every bind, so a recycled view reports its current bean and not the
        // one it showed before.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener(itemClickListener)
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ButtonViewHolder {
        val rootView = inflater.inflate(
            R.layout.layout_control_button_view_binder,
            parent,
            false)
        return ButtonViewHolder(rootView)
    }
}
