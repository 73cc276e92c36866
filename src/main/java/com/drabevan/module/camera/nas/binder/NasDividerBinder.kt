/*
 * Renders NasDivider items and sizes each divider view from the item's dimension resource on every
 * bind.
 */
package com.drabevan.module.camera.nas.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R
import me.drakeet.multitype.ItemViewBinder

class NasDividerBinder : ItemViewBinder<NasDivider, NasDividerBinder.ViewHolder>() {
    override fun onBindViewHolder(vh: ViewHolder, data: NasDivider) {
        // The safe call skips sizing when the layout has no view with this id.
        vh.itemView.findViewById<View>(R.id.divider)?.apply {
            val lp = layoutParams
            // The resource id is resolved to whole pixels for the current display density.
            lp.height = context.resources.getDimensionPixelSize(data.height)
            // Assigning layoutParams again makes the view lay out with the new height.
            layoutParams = lp
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_nas_divider, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
