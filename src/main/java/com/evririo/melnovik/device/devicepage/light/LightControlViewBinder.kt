/*
 * Registers LightControlBean with the multitype adapter. Each row inflates
 * item_light_control_layout into a ViewHolder that also gets the shared DeviceViewModel, and
 * binding passes the bean to that holder.
 */
package com.evririo.melnovik.device.devicepage.light

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class LightControlViewBinder(
        var viewModel: DeviceViewModel
) : ItemViewBinder<LightControlBean, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: LightControlBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_light_control_layout, parent, false)
        return ViewHolder(view, viewModel)
    }

}
