/*
 * Renders the placeholder row shown when the related-scene list is empty, filling two texts from a
 * RelatedSceneEmptyEntity. onCreateViewHolder inflates the layout, and the ViewHolder looks up the
 * title and context TextViews once. Each onBindViewHolder call then copies mainText into the title
 * and subText into the context text.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

class RelatedSceneEmptyViewBinder : ItemViewBinder<RelatedSceneEmptyEntity, RelatedSceneEmptyViewBinder.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: RelatedSceneEmptyEntity) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        val view = inflater.inflate(R.layout.layout_related_scene_empty, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tv_scene_empty_title: TextView = itemView.findViewById(R.id.tv_scene_empty_title)
        private var tv_scene_empty_context: TextView = itemView.findViewById(R.id.tv_scene_empty_context)
        fun bind(entity: RelatedSceneEmptyEntity) {
            tv_scene_empty_title.text = entity.mainText
            tv_scene_empty_context.text = entity.subText
        }

    }

}
