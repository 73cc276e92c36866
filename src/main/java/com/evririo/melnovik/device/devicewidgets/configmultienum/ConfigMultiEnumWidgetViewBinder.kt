/*
 * Connects ConfigMultiEnumWidgetBean items to a MultiType list. Each holder is inflated from
 * widget_config_multi_enum_layout and given the shared DeviceViewModel, and binding passes the
 * bean to the holder's bind.
 */
package com.evririo.melnovik.device.devicewidgets.configmultienum

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class ConfigMultiEnumWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<ConfigMultiEnumWidgetBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigMultiEnumWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val view = inflater.inflate(R.layout.widget_config_multi_enum_layout, parent, false)
        return ViewHolder(view, viewModel)
    }
}
