/*
 * Renders the empty-folder placeholder row of a multitype RecyclerView list. onCreateViewHolder
 * inflates the empty layout, and onBindViewHolder hands the bean to the holder. The holder copies
 * the bean's icon resource, title and description into three views.
 */
package com.drabevan.module.camera.nas.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R

import me.drakeet.multitype.ItemViewBinder

class NasFolderEmptyBinder : ItemViewBinder<NasFolderEmptyBean, NasFolderEmptyBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: NasFolderEmptyBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.lm_camera_layout_nas_folder_empty, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on first use, and the reference is reused when
         * the holder is recycled.
         */
        val ivEmpty by lazy {
            itemView.findViewById<ImageView>(R.id.iv_empty)
        }
        val tvEmpty by lazy {
            itemView.findViewById<TextView>(R.id.tv_empty)
        }
        val tvEmptyDesc by lazy {
            itemView.findViewById<TextView>(R.id.tv_empty_desc)
        }

        fun bind(item: NasFolderEmptyBean) {

            ivEmpty.setImageResource(item.emptyIconId)
            tvEmpty.text = item.content
            tvEmptyDesc.text = item.desc
            // Stores the bound bean on the row view so code that holds only the view can reach its
            // data.
            itemView.tag = item
        }
    }
}
