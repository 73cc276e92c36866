/*
 * Binds one remote-control button bean to an icon and a label. A disabled button is made
 * unclickable and drawn at 30% opacity instead of being hidden.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.utils.DeviceIconHelper

class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageView = itemView.findViewById<ImageView>(R.id.iv_icon)
    var textView = itemView.findViewById<TextView>(R.id.tv_name)

    fun bind(bean: ControlButtonBean) {
        // Enabled state and alpha are both set on every bind, so a recycled holder never keeps
        // dimming from an earlier button.
        itemView.isEnabled = !bean.isDisabled
        itemView.alpha = if (bean.isDisabled) 0.3f else 1f
        DeviceIconHelper.loadIconOrGif(imageView, bean.iconName, null)
        textView.text = bean.name
    }
}
