/*
 * Loads an InfoDeviceBean's icon into a RecyclerView row with Glide, preferring the URL over the
 * resource id.
 */
package com.evririo.melnovik.device.devicepage.infodevice

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ThemeIconUtils

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    /**
     * If the URL is blank and iconId is 0, no load starts and the ImageView keeps whatever it last
     * showed.
     */
    fun bind(bean: InfoDeviceBean) {
        if (!bean.iconURL.isNullOrBlank()) {
            Glide.with(itemView)
                .load(ThemeIconUtils.asIs(bean.iconURL))
                .into(ivIcon)
        } else if (bean.iconId != 0) {
            Glide.with(itemView)
                .load(bean.iconId)
                .into(ivIcon)
        }
    }
}
