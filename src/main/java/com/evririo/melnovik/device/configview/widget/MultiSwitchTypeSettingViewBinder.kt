/*
 * Adapter binder that inflates the multi-switch setting row and gives each holder the viewModel
 * shared by this binder. Each bind call is passed straight to the holder's bind.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class MultiSwitchTypeSettingViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<MultiSwitchTypeSettingBean, MultiSwitchTypeSettingViewHolder>() {

    override fun onBindViewHolder(
        holder: MultiSwitchTypeSettingViewHolder,
        item: MultiSwitchTypeSettingBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MultiSwitchTypeSettingViewHolder {
        // Passing false lets RecyclerView attach the view itself, while the parent still supplies
        // its layout params.
        val root = inflater.inflate(
            R.layout.layout_multi_switch_type_setting_bean,
            parent, false
        )
        return MultiSwitchTypeSettingViewHolder(root, viewModel)
    }
}
