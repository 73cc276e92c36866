/*
 * Ties CommonConfirmWidgetBean to the multitype adapter. Each holder is inflated from
 * widget_scene_panel_psd_layout with the shared view model, and binding passes the bean to the
 * holder's bind.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanelpsd

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class CommonConfirmWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<CommonConfirmWidgetBean, ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: CommonConfirmWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.widget_scene_panel_psd_layout, parent, false),viewModel)
    }

}
