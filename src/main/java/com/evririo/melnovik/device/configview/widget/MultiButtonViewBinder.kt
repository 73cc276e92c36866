/*
 * Supplies the list adapter with rows for three-button config items. It inflates
 * item_multi_button_view_binder and wraps it in a MultiButtonViewHolder, passing the view model
 * along, then hands each bound item to the holder's bind.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class MultiButtonViewBinder(var viewModel: DeviceViewModel) :
        ItemViewBinder<ConfigThreeButtonBean, MultiButtonViewHolder>() {

    override fun onBindViewHolder(holder: MultiButtonViewHolder, item: ConfigThreeButtonBean) {
        // The holder keeps the item, so its click listener acts on the item most recently bound.
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiButtonViewHolder {
        val item: View = inflater.inflate(R.layout.item_multi_button_view_binder, parent, false)
        return MultiButtonViewHolder(item, viewModel)

    }

}
