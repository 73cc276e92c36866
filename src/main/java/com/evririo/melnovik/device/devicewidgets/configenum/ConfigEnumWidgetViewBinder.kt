/*
 * Connects ConfigEnumWidgetBean entries to ViewHolder for the MultiType adapter. Each new holder
 * inflates the enum-widget RecyclerView layout and receives the shared DeviceViewModel, and
 * binding hands the bean to that holder.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ConfigEnumWidgetViewBinder( var viewModel: DeviceViewModel) : ItemViewBinder<ConfigEnumWidgetBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ConfigEnumWidgetBean) {
            viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val item = inflater.inflate(R.layout.widget_config_enum_recyclerview_layout, parent, false)
        return ViewHolder(item, this.viewModel)
    }
}
