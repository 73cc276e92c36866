/*
 * Connects ShowVerticalListWidgetBean to the multitype adapter. Each holder is inflated from
 * widget_show_vertical_list_layout and shares the binder's DeviceViewModel, and binding passes the
 * bean to the holder.
 */
package com.evririo.melnovik.device.devicewidgets.showverticallist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ShowVerticalListWidgetViewBinder(var viewModel: DeviceViewModel) :
        ItemViewBinder<ShowVerticalListWidgetBean, ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ShowVerticalListWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.widget_show_vertical_list_layout, parent, false)
        return ViewHolder(view, viewModel)
    }
}
