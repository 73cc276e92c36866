/*
 * Lets a multitype adapter show InfoDeviceBean items: each row is inflated from
 * item_info_device_layout into a ViewHolder, and all binding of the bean is left to
 * ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicepage.infodevice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class InfoDeviceViewBinder : ItemViewBinder<InfoDeviceBean, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, bean: InfoDeviceBean) {
        holder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_info_device_layout, parent, false))
    }
}
