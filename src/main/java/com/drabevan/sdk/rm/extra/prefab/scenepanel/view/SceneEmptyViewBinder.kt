/*
 * Shows a fixed empty-state row for the scene list, with a tips text and a button that calls the
 * listener given at construction. All setup happens once, when the holder is created: the
 * background colour, the text, a fixed height and the click listener. onBindViewHolder therefore
 * does nothing, and the SceneEmptyEntity's contents are never read.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class SceneEmptyViewBinder(private val createClickListener: View.OnClickListener) : ItemViewBinder<SceneEmptyEntity, SceneEmptyViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: SceneEmptyEntity) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = inflater.inflate(R.layout.scene_empty_data_page, parent, false)
        inflate.setBackgroundColor(inflate.resources.getColor(R.color.pageBack))
        return ViewHolder(inflate, createClickListener)
    }

    inner class ViewHolder(itemView: View, createClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

        private var tv_tips: TextView = itemView.findViewById(R.id.tv_tips)
        private var iv_empty_data: ImageView = itemView.findViewById(R.id.iv_empty_data)

        init {
            tv_tips.setText(R.string.device_panel_scene_empty_tips)
            // Inflating with a parent and attachToRoot false gives the row non-null layoutParams,
            // and this fixed height overrides whatever height the layout file declares.
            itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.px383)
            itemView.findViewById<TextView>(R.id.btn_click).setOnClickListener(createClickListener)
        }

    }
}
