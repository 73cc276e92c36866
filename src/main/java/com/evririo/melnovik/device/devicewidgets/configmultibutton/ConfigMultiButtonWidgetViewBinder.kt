/*
 * Connects ConfigMultiButtonBean items to a multitype list. It inflates
 * widget_config_mutil_btn_layout for each row and builds a ViewHolder with the shared
 * DeviceViewModel. On every bind it passes the bean to the holder's bind.
 */
package com.evririo.melnovik.device.devicewidgets.configmultibutton

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ConfigMultiButtonWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<ConfigMultiButtonBean, ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigMultiButtonBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.widget_config_mutil_btn_layout, parent, false)
        return ViewHolder(v, this.viewModel)
    }

}
