/*
 * Connects PlugPowerBean items to PlugPowerViewHolder for a MultiType list. It inflates
 * item_plug_contro_bean_with_margin, builds each holder with the binder's DeviceViewModel, and
 * forwards every bound item to holder.bind.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class PlugPowerBeanBinder(viewModel: DeviceViewModel) :  ItemViewBinder<PlugPowerBean, PlugPowerViewHolder>() {

    var viewModel = viewModel

    override fun onBindViewHolder(holder: PlugPowerViewHolder, item: PlugPowerBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlugPowerViewHolder {
        val view = inflater.inflate(R.layout.item_plug_contro_bean_with_margin, parent, false)
        return PlugPowerViewHolder(view, viewModel)
    }
}
