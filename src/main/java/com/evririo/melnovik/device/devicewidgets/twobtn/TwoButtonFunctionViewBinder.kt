/*
 * Creates and binds the two-button function rows of a multitype list; every holder it makes shares
 * the one device view model held here.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class TwoButtonFunctionViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<TwoButtonFunctionViewBean, TwoBtnFunctionViewHolder>() {

    override fun onBindViewHolder(holder: TwoBtnFunctionViewHolder, bean: TwoButtonFunctionViewBean) {
        holder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TwoBtnFunctionViewHolder {
        // Inflated with attachToRoot false, because the recycler view adds the row to parent
        // itself.
        return TwoBtnFunctionViewHolder(inflater.inflate(R.layout.function_view_two_btn_widget_layout, parent, false), viewModel)
    }
}
