/*
 * Supplies the view holder for ConfigMutableListWidgetBeanV2 in a multitype list. It inflates the
 * same layout as the first version, unattached, and hands each ViewHolderV2 the device view model.
 * Binding is left entirely to ViewHolderV2.bind.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ConfigMutableListWidgetViewBinderV2(var viewModel: DeviceViewModel) :
    ItemViewBinder<ConfigMutableListWidgetBeanV2, ViewHolderV2>() {

    override fun onBindViewHolder(viewHolder: ViewHolderV2, bean: ConfigMutableListWidgetBeanV2) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderV2 {
        val layout = inflater.inflate(
            R.layout.widget_mutable_config_list_layout,
            parent, false
        )
        return ViewHolderV2(layout, viewModel)
    }
}
