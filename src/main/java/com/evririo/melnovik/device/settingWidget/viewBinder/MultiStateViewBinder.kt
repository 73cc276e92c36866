/*
 * Binds MultiStateBean items into RecyclerView rows through the multitype ItemViewBinder:
 * onCreateViewHolder creates a ViewHolder and onBindViewHolder passes each item to that holder's
 * onBind.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

class MultiStateViewBinder(val rightClickListener: View.OnClickListener) : ItemViewBinder<MultiStateBean, MultiStateViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MultiStateBean) {
        holder.onBind(item)

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(0, parent, false)
        return ViewHolder(view)
    }

    /**
     * Inner, so it can reach the binder's rightClickListener; every row shares that one listener
     * instance.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(item: MultiStateBean) {
            // Tagging the row with its item lets the shared listener tell which item was tapped.
            itemView.setTag(item)
            itemView.setOnClickListener(rightClickListener)

        }

    }

}
