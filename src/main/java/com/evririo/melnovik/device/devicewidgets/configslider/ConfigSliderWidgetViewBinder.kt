/*
 * Connects ConfigSliderBean items to the config progress layout in a multitype list. Each new
 * ViewHolder gets the shared DeviceViewModel, and binding is handed entirely to ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicewidgets.configslider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class ConfigSliderWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<ConfigSliderBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigSliderBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val root = inflater.inflate(R.layout.widget_config_progress_layout, parent, false)
        return ViewHolder(root, viewModel)
    }
}
