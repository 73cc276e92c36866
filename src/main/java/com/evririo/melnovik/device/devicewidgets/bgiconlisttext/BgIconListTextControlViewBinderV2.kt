/*
 * Multitype list binder that inflates item_air_condition_control_layout_v2 into a ViewHolderV2
 * holding the shared DeviceViewModel. On each bind it passes the BgIconListTextControlBeanV2 to
 * that holder's bind.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class BgIconListTextControlViewBinderV2(var viewModel: DeviceViewModel) :
    ItemViewBinder<BgIconListTextControlBeanV2, ViewHolderV2>() {
    override fun onBindViewHolder(viewHolder: ViewHolderV2, bean: BgIconListTextControlBeanV2) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolderV2 {
        return  ViewHolderV2(inflater.inflate(R.layout.item_air_condition_control_layout_v2, parent, false), viewModel)
    }
}
