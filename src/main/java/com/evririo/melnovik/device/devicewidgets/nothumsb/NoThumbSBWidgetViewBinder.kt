/*
 * Plugs NoThumbSBBean into a multitype list: each new holder inflates the no-bar progress layout
 * and shares the DeviceViewModel, and binding hands the bean to the holder.
 */
package com.evririo.melnovik.device.devicewidgets.nothumsb

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class NoThumbSBWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<NoThumbSBBean, ViewHolder>() {


    override fun onBindViewHolder(viewHolder: ViewHolder, bean: NoThumbSBBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.widget_config_no_bar_progress, parent, false), viewModel)
    }
}
