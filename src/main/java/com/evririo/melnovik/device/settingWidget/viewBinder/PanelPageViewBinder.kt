/*
 * Shows PanelPageBean tiles in a RecyclerView through the multitype ItemViewBinder, inflating
 * item_panel_page and binding each item through its ViewHolder. The constructor's click listener
 * goes on the background image, and each bind tags that image with the current item so the
 * listener can tell which tile was tapped. The selected and loading flags decide whether the check
 * mark or the spinner shows.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import me.drakeet.multitype.ItemViewBinder

class PanelPageViewBinder(val createClickListener: View.OnClickListener) : ItemViewBinder<PanelPageBean, PanelPageViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PanelPageBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_panel_page, parent, false)
        return ViewHolder(view, createClickListener)
    }

    inner class ViewHolder(itemView: View, createClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
        private val iv_bg: ImageView = itemView.findViewById(R.id.iv_bg)
        private val tv_bottom: TextView = itemView.findViewById(R.id.tv_bottom)
        private val iv_mark: ImageView = itemView.findViewById(R.id.iv_mark)
        private val spin: ImageView = itemView.findViewById(R.id.spin)

        /**
         * Attached once when the holder is created; recycled holders keep the listener, and only
         * the tag changes on each bind.
         */
        init {
            iv_bg.setOnClickListener(createClickListener)
        }

        fun onBind(item: PanelPageBean) {
            iv_bg.tag = item
            if (item.isSelect) {
                iv_mark.visibility = View.VISIBLE
                spin.visibility = View.GONE
            } else {
                iv_mark.visibility = View.GONE
            }
            // Runs after the selection check, so loading wins: with isSelect and isLoading both
            // true the mark ends hidden and the spinner shown, and with neither set both are
            // hidden.
            if (item.isLoading) {
                iv_mark.visibility = View.GONE
                spin.visibility = View.VISIBLE
            } else {
                spin.visibility = View.GONE
            }
            ImageViewUtils.setIconImage(iv_bg, item.imgURI)
            ImageViewUtils.setTextOrHide(tv_bottom, item.name)
        }
    }
}
