/*
 * Renders one recommended scene name as a grid cell. onCreateViewHolder inflates the cell layout,
 * and onBindViewHolder fills the icon and title through RecommendNameHolder and attaches a click
 * handler. A click passes the item to the listener supplied by the enclosing list binder, then
 * hides the soft keyboard.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.device.lock.utils.click
import com.evririo.melnovik.device.utils.DeviceIconHelper

import me.drakeet.multitype.ItemViewBinder

import me.yokeyword.fragmentation.SupportHelper

class SceneRecommendNameBinder constructor(
    var itemClickListener: SceneRecommendNameListBinder.ItemClickListener
) :
    ItemViewBinder<RecommendNameEntityItem, SceneRecommendNameBinder.RecommendNameHolder>() {


    override fun onBindViewHolder(holder: RecommendNameHolder, item: RecommendNameEntityItem) {
        holder.bind(item)
        // The handler is attached again on every bind, so a recycled holder reports the item it
        // currently shows, not one it showed earlier.
        holder.itemView.click {
            itemClickListener.onClick(item)
            SupportHelper.hideSoftInput(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecommendNameHolder {
        return RecommendNameHolder(
            inflater.inflate(
                R.layout.item_scene_recommend_name_layout,
                parent,
                false
            )
        )
    }

    class RecommendNameHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once, when the holder is created, and reused across all later binds.
         */
        var ivSceneIcon: ImageView = itemView.findViewById(R.id.iv_recommend_icon)
        var tvSceneName: TextView = itemView.findViewById(R.id.tv_recommend_name)

        fun bind(item: RecommendNameEntityItem) {
            DeviceIconHelper.loadIconIntoImageView(ivSceneIcon,item.icon)
            tvSceneName.text = item.title
        }
    }
}
