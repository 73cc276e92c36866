/*
 * Supplies the list adapter with rows for the V1 three-button config items. It inflates
 * curtain_btn_card_layout into a MultiButtonViewHolderV1 that gets the view model, and each bound
 * item is passed straight to the holder's bind.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class MultiButtonViewBinderV1(var viewModel: DeviceViewModel) :
        ItemViewBinder<ConfigThreeButtonBeanV1, MultiButtonViewHolderV1>() {

    override fun onBindViewHolder(holder: MultiButtonViewHolderV1, item: ConfigThreeButtonBeanV1) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiButtonViewHolderV1 {
        val view = inflater.inflate(R.layout.curtain_btn_card_layout, parent, false)
        return MultiButtonViewHolderV1(view, viewModel)

    }

}
