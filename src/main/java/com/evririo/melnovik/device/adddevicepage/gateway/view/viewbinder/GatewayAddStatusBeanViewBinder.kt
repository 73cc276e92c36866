package com.evririo.melnovik.device.adddevicepage.gateway.view.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R

import me.drakeet.multitype.ItemViewBinder

/**
 * One row of the gateway add/bind status log: the holder shows the title and the status icon.
 */
class GatewayAddStatusBeanViewBinder : ItemViewBinder<GatewayAddStatusBean, ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_layout_add_gateway_status_log, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GatewayAddStatusBean) {
        holder.bind(item)
    }
}
