/*
 * Plugs CurtainControlBean items into the multitype list. Each created row inflates the curtain
 * control layout and gets a ViewHolder that shares this binder's DeviceViewModel. Binding then
 * hands the bean to that holder.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class CurtainControlBeanViewBinder(
        var viewModel: DeviceViewModel
) : ItemViewBinder<CurtainControlBean, ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: CurtainControlBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val v = inflater.inflate(R.layout.item_curtain_control_layout, parent, false)
        return ViewHolder(v, viewModel)
    }
}
