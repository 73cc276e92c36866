/*
 * Binds each string of the list to a row that shows the text. The row whose adapter position
 * equals selectedPosition gets a visible marker and a tinted background. The string is stored in
 * the row's tag, and the shared click listener reads it back from there.
 */
package com.drabevan.module.chart.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.chart.R
import me.drakeet.multitype.ItemViewBinder

class ChartSelectBinder(val onClickListener: View.OnClickListener) : ItemViewBinder<String, ChartSelectBinder.ViewHolder>() {
    var selectedPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.chart_select_item, parent, false)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val viewSelected: View = itemView.findViewById(R.id.view_selected)

        fun bind(title: String) {
            // The click handler uses the tag to recover the string, so it must be set on every
            // bind because recycled rows get new items.
            itemView.tag = title
            tvTitle.text = title
            // adapterPosition is compared with selectedPosition on each bind, so a row is redrawn
            // only when the adapter rebinds it.
            viewSelected.visibility = if (adapterPosition == selectedPosition) View.VISIBLE else View.INVISIBLE
            itemView.setBackgroundColor(if (adapterPosition == selectedPosition) itemView.context.resources.getColor(R.color.chart_color_f8f8f8) else itemView.context.resources.getColor(R.color.transparent))

            itemView.setOnClickListener(onClickListener)
        }

    }
}
