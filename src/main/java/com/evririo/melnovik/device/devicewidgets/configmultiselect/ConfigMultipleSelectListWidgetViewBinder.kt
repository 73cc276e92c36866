/*
 * Pairs ConfigMultipleSelectListWidgetBean with its ViewHolder for the multitype adapter. Creation
 * inflates the row layout, and binding is handed to ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicewidgets.configmultiselect

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

/**
 *
 * 设置项里面的多选框
 *
 */
class ConfigMultipleSelectListWidgetViewBinder(var viewModel : DeviceViewModel) : ItemViewBinder<ConfigMultipleSelectListWidgetBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigMultipleSelectListWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Every holder shares this binder's viewModel, and its click listener reads the device did
        // from it.
        return ViewHolder(inflater.inflate(R.layout.widget_config_multi_select_layout, parent, false) ,viewModel)
    }
}
