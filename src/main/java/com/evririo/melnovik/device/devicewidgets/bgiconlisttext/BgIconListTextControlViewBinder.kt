/*
 * Plugs BgIconListTextControlBean into a multitype list: each row inflates one layout into a
 * ViewHolder that shares the binder's DeviceViewModel, and binding hands the bean to that holder.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class BgIconListTextControlViewBinder(var viewModel: DeviceViewModel): ItemViewBinder<BgIconListTextControlBean, ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: BgIconListTextControlBean) {
        viewHolder.bind(bean)
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list adds the row view itself.
        val view = inflater.inflate(R.layout.item_air_condition_control_layout, parent, false)
        return ViewHolder(view, viewModel)
    }
}
