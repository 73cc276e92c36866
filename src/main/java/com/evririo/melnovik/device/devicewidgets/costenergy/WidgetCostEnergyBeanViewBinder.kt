/*
 * Connects CostEnergyBean items to ViewHolder in a multitype list, inflating the row layout with
 * the shared view model and forwarding each bean to bind.
 */
package com.evririo.melnovik.device.devicewidgets.costenergy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class WidgetCostEnergyBeanViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<CostEnergyBean, ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, costEnergyBean: CostEnergyBean) {
        holder.bind(costEnergyBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val view: View = inflater.inflate(R.layout.item_cost_energy_bean, parent, false)
        return ViewHolder(view, viewModel)
    }
}
