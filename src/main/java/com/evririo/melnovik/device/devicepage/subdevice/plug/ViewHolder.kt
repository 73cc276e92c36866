/*
 * Binds one plug control entry to a list row by setting its state icon and two labels from the
 * entry's power state. The three views are looked up once when the holder is built, so `bind` can
 * be called again each time a recycled row shows a different entry.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drabevan.arms.lifecycle.delegate.getApp
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ThemeIconUtils

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    var tvHint: TextView = itemView.findViewById(R.id.tv_hint)

    fun bind(bean: PlugControlBean) {
        // An empty icon name skips the image request entirely, so `iconView` keeps whatever it
        // showed before.
        if (bean.rawIconName.isNotEmpty()) {
            Glide.with(itemView)
                .load(ThemeIconUtils.getStateIconUrl(bean.rawIconName, bean.isPowerOn))
                .into(iconView)
        }
        // The hint always names the opposite action: a powered-on plug shows the turn-off hint,
        // and a powered-off plug shows the turn-on hint.
        if (bean.isPowerOn) {
            tvStatus.text =
                getApp().getString(R.string.device_plug_turn_on)
            tvHint.text =
                getApp().getString(R.string.device_click_turn_off)
        } else {
            tvStatus.text =
                getApp().getString(R.string.device_plug_turn_off)
            tvHint.text =
                getApp().getString(R.string.device_click_turn_on)
        }
    }
}
