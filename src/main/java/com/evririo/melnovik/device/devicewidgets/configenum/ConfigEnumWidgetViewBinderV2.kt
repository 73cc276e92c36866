/*
 * Connects ConfigEnumWidgetBeanV2 entries to ViewHolderV2 for the MultiType adapter. It inflates
 * the same enum-widget RecyclerView layout as ConfigEnumWidgetViewBinder and passes the shared
 * DeviceViewModel to each holder, and binding hands the bean to that holder.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class ConfigEnumWidgetViewBinderV2(var viewModel: DeviceViewModel) : ItemViewBinder<ConfigEnumWidgetBeanV2, ViewHolderV2>() {

    override fun onBindViewHolder(viewHolder: ViewHolderV2, bean: ConfigEnumWidgetBeanV2) {
            viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderV2 {
        val item = inflater.inflate(R.layout.widget_config_enum_recyclerview_layout, parent, false)
        return ViewHolderV2(item, this.viewModel)
    }
}
