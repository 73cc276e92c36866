/*
 * Renders TextFilterBean entries as single-TextView rows for a MultiType adapter, handing the same
 * click listener to every ViewHolder. Unlike the key-bind rows, the tag and click handler sit on
 * the TextView rather than on the whole row, so the listener receives that TextView.
 */
package com.evririo.melnovik.common.ui.dialog.bindkey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class TextFilterViewBinder(
    val onClickListener: View.OnClickListener?,
) : ItemViewBinder<TextFilterBean, TextFilterViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: TextFilterBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_text_filter_item, parent, false)
        return ViewHolder(view, onClickListener)

    }

    class ViewHolder(
        val view: View,
        val onClickListener: View.OnClickListener?
    ) : RecyclerView.ViewHolder(view) {
        private val tvDesc: TextView = view.findViewById(R.id.tv_desc)
        fun bind( data: TextFilterBean) {
            // The listener reads the clicked bean from this tag, and rebinding keeps it current
            // for recycled views.
            tvDesc.tag = data
            tvDesc.text = data.text
            // Only the view's selected state changes here; the label text stays the same.
            tvDesc.isSelected = data.isSelect
            tvDesc.setOnClickListener {
                onClickListener?.onClick(it)
            }
        }
    }
}
