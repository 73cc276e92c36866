/*
 * Shows a horizontal row of text options and highlights the one whose value matches the bean's
 * current value. Labels come from items, while values are read from the same position in
 * bean.valueList, so the two lists need to line up. Tapping a different option writes its value
 * into the bean and passes the bean to block.
 */
package com.evririo.melnovik.device.devicewidgets.horizontallist

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.foundation.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

import org.jetbrains.anko.textColor

class HorizontalListViewAdapter(var items: List<String> = listOf(), var bean: HorizontalListViewBean? = null, val block: (RecycleActionBean?) -> Unit) : RecyclerView.Adapter<HorizontalListViewAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvText.text = items[position]
        val value = getValueFromValueListByIndex(position)
        // Both branches set text size, color and indicator visibility, because a recycled holder
        // keeps whatever a previous position set.
        if (TextUtils.equals(value, bean?.value)) {
            holder.tvText.textSize = 18f
            holder.tvText.textColor = Color.BLACK
            holder.indicator.visibility = View.VISIBLE
        } else {
            holder.tvText.textSize = 12f
            holder.tvText.textColor = Color.parseColor("#9922242F")
            holder.indicator.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            bean?.let {
                val newValue = getValueFromValueListByIndex(position)
                // The value is stored and reported only when it changed, so tapping the selected
                // option never calls block; the adapter does not redraw itself here.
                if (!TextUtils.equals(newValue, it.value)) {
                    it.value = newValue
                    block.invoke(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.widget_item_sample_text, parent, false)
        return ViewHolder(root)
    }

    private fun getValueFromValueListByIndex(index: Int): String = WidgetTemplateUtils.getValueByIndex(bean?.valueList, index, "")

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvText: TextView = itemView.findViewById(R.id.tv_text)
        var indicator: View = itemView.findViewById(R.id.indicator)
    }
}
