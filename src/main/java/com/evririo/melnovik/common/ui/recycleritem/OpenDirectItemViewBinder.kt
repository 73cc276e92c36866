/*
 * Binds OpenDirectItemViewBean options to rows that show an icon, a name and a tick reflecting
 * isSelected. The inner ViewHolder attaches the binder's onClick on each bind and tags the row
 * with its bean. One listener therefore serves every row, and the clicked bean is available from
 * the view's tag.
 */
package com.evririo.melnovik.common.ui.recycleritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils

import me.drakeet.multitype.ItemViewBinder

class OpenDirectItemViewBinder(
    var onClick: View.OnClickListener
)
    : ItemViewBinder<OpenDirectItemViewBean, OpenDirectItemViewBinder.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, item: OpenDirectItemViewBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_layout_open_direct, parent, false)
        return ViewHolder(view)
    }

    /**
     * The holder is inner so that bind can read the binder's current onClick. Reassigning onClick
     * takes effect for rows bound afterwards.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivDirect = itemView.findViewById<ImageView>(R.id.iv_direct)
        var tvDirect = itemView.findViewById<TextView>(R.id.tv_direct)
        var ivCheck = itemView.findViewById<ImageView>(R.id.iv_check)

        fun bind(bean: OpenDirectItemViewBean) {
            itemView.tag = bean
            itemView.setOnClickListener(onClick)
            ImageViewUtils.setIconImage(ivDirect, bean.imgUrl)
            tvDirect.text = bean.name
            // Both branches set an image, so a recycled row never keeps the previous bean's tick.
            if (bean.isSelected){
                ivCheck.setImageResource(R.drawable.add_device_tick_confirmed)
            } else {
                ivCheck.setImageResource(R.drawable.add_device_tick_unconfirmed)
            }
        }
    }

}
