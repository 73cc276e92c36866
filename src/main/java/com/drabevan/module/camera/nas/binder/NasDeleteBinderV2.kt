/*
 * Shows a NasDeleteBeanV2 as a delete-button row in a multitype list. Each bind refreshes the
 * label and its enabled look. It then attaches the click listener given at construction to the
 * whole row, whose tag holds the bound bean.
 */
package com.drabevan.module.camera.nas.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.module.camera.R

import me.drakeet.multitype.ItemViewBinder

class NasDeleteBinderV2(
    val onClickListener: View.OnClickListener
) : ItemViewBinder<NasDeleteBeanV2, NasDeleteBinderV2.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: NasDeleteBeanV2) {
        holder.bind(item)
        holder.itemView.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_delete_btn_v2, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvBtnContent by lazy {
            itemView.findViewById<TextView>(R.id.tv_btn_content)
        }

        fun bind(item: NasDeleteBeanV2) {
            // Empty content leaves the earlier label and tag as they were.
            if (!TextUtils.isEmpty(item.content)) {
                tvBtnContent.text = item.content
                itemView.tag = item
            }
            // Only the label is dimmed to 0.6 alpha and disabled; onBindViewHolder still attaches
            // the click listener to the row.
            if (item.isDisable) {
                tvBtnContent.alpha = 0.6f
                tvBtnContent.isEnabled = false
            } else {
                tvBtnContent.alpha = 1f
                tvBtnContent.isEnabled = true
            }
        }

    }
}
