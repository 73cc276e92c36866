/*
 * Connects the multi-status switch bean type to its row layout for a multitype list adapter: each
 * created holder inflates the row and gets the shared DeviceViewModel, and binding just passes the
 * bean to the holder.
 */
package com.evririo.melnovik.device.devicewidgets.multistatusswitch

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class MultiStatusSwitchWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<MultiStatusSwitchBean, ViewHolder>() {


    override fun onBindViewHolder(viewHolder: ViewHolder, bean: MultiStatusSwitchBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_multi_status_switch_layout, parent, false)
        return ViewHolder(view, viewModel)
    }
}
