/*
 * Connects ConfigMutableListWidgetBean to a multitype list. Each holder is inflated from the
 * shared list layout without being attached to the parent and is given the device view model.
 * Binding passes the bean straight to ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ConfigMutableListWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<ConfigMutableListWidgetBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigMutableListWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val layout = inflater.inflate(
            R.layout.widget_mutable_config_list_layout,
            parent, false
        )
        return ViewHolder(layout, viewModel)
    }


}
