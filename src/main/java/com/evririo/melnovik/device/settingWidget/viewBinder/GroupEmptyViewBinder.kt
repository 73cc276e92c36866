/*
 * Binds GroupEmptyViewBean into the widget_group_empty layout, copying its image id, title and
 * hint straight into three views on each bind.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.foundation.R
import me.drakeet.multitype.ItemViewBinder

class GroupEmptyViewBinder : ItemViewBinder<GroupEmptyViewBean, GroupEmptyViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, bean: GroupEmptyViewBean) =
            holder.onBind(bean)


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.widget_group_empty, parent, false))

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The views are looked up once, when the holder is created, so each bind only sets values.
        var iv_empty = itemView.findViewById<ImageView>(R.id.iv_empty)
        var tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        var tv_hint = itemView.findViewById<TextView>(R.id.tv_hint)

        // Every field is set on each bind, so a recycled view never shows a previous bean's text
        // or image.
        fun onBind(bean: GroupEmptyViewBean) {
            iv_empty.setImageResource(bean.emptyImgId)
            tv_title.text = bean.title
            tv_hint.text = bean.hint

        }
    }
}
