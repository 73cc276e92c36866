/*
 * Renders a NasFolderEmptyBean as one list row for a MultiType adapter. The binder inflates
 * layout_nas_folder_empty once per holder, and each bind copies the bean's icon resource, title
 * and description into that row. The holder finds each view lazily on first access, so a recycled
 * holder keeps the references it already looked up.
 */
package com.evririo.melnovik.device.settingpage.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class NasFolderEmptyBinder : ItemViewBinder<NasFolderEmptyBean, NasFolderEmptyBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: NasFolderEmptyBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves the row unattached, because the RecyclerView adds it to the parent
        // itself.
        val view = inflater.inflate(R.layout.layout_nas_folder_empty, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivEmpty: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_empty)
        }

        val tvEmpty: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_empty)
        }

        val tvEmptyDesc: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_empty_desc)
        }

        fun bind(item: NasFolderEmptyBean) {
            ivEmpty.setImageResource(item.emptyIconId)
            tvEmpty.setText(item.content)
            tvEmptyDesc.setText(item.desc)
            itemView.setTag(item)
        }

    }
}
