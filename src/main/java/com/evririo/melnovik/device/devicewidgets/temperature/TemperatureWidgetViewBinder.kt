/*
 * Connects TemperatureWidgetBean items to list rows for a multitype adapter. It inflates the
 * temperature layout for each row and gives every ViewHolder the same DeviceViewModel so taps can
 * send changes. Binding is left entirely to ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicewidgets.temperature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class TemperatureWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<TemperatureWidgetBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: TemperatureWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.widget_temperature_layout, parent, false)
        return ViewHolder(view, viewModel)
    }
}
