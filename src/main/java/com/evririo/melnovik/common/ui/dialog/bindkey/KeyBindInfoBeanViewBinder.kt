/*
 * Renders KeyBindInfoBean entries as RecyclerView rows for a MultiType adapter. onCreateViewHolder
 * inflates the row layout and passes the shared click listener into each ViewHolder, and
 * onBindViewHolder delegates to bind. bind fills the icons and texts, stores the bean in the row's
 * tag and wires the click. The listener receives the row view, so it can read the clicked bean
 * back from that tag.
 */
package com.evririo.melnovik.common.ui.dialog.bindkey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.device.utils.DeviceIconHelper

import me.drakeet.multitype.ItemViewBinder

class KeyBindInfoBeanViewBinder(
    val onClickListener: View.OnClickListener?,
) : ItemViewBinder<KeyBindInfoBean, KeyBindInfoBeanViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: KeyBindInfoBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_key_bind_info_item, parent, false)
        return ViewHolder(view, onClickListener)

    }

    class ViewHolder(
        val view: View,
        val onClickListener: View.OnClickListener?
    ) : RecyclerView.ViewHolder(view) {
        private val ivLeft: ImageView = view.findViewById(R.id.iv_device)
        private val ivOffline: ImageView = view.findViewById(R.id.iv_offline)
        private val tvTitle: TextView = view.findViewById(R.id.tv_title)
        private val tvDesc: TextView = view.findViewById(R.id.tv_desc)
        private val ivRight: ImageView = view.findViewById(R.id.iv_right)
        fun bind( data: KeyBindInfoBean) {
            // Set on every bind so a recycled row always points at its current bean when clicked.
            itemView.tag = data
            // Switch-info rows show no model icon and no offline badge; other rows restore both,
            // since a recycled view may hold the hidden state.
            if (data.isSwitchInfo) {
                ivLeft.visibility = View.GONE
                ivOffline.visibility = View.GONE
            } else {
                ivLeft.visibility = View.VISIBLE
                DeviceIconHelper.loadModelIcon(ivLeft, data.model, "")
                ivOffline.visibility = if(data.isOffline) View.VISIBLE else View.GONE
            }
            tvTitle.text = data.deviceName
            tvDesc.text = data.positionName
            // Entries with channels get the arrow whatever isSelected says; only leaf entries show
            // the checkbox.
            if(data.channelInfoBeans.size != 0){
                ivRight.setImageResource(R.mipmap.cell_arrow_right)
            }else{
                if(data.isSelected){
                    ivRight.setImageResource(R.mipmap.checkbox_selected)
                }else{
                    // Clears any arrow or checkbox left over from the view's previous bean.
                    ivRight.setImageDrawable(null)
                }
            }
            // With a null listener the row still consumes clicks but nothing happens.
            itemView.setOnClickListener {
                onClickListener?.onClick(it)
            }
        }
    }
}
