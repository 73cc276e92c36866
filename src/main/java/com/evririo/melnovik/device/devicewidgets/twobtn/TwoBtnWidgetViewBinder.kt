/*
 * Inflates item_two_btn_widget_layout rows for TwoBtnWidgetBean items and hands the binder's
 * DeviceViewModel to each TwoBtnViewHolder, which does all the binding. viewModel is read at
 * creation time, so replacing it reaches only holders created afterwards.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class TwoBtnWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<TwoBtnWidgetBean, TwoBtnViewHolder>() {

    override fun onBindViewHolder(holder: TwoBtnViewHolder, bean: TwoBtnWidgetBean) {
        holder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TwoBtnViewHolder {
        return TwoBtnViewHolder(inflater.inflate(R.layout.item_two_btn_widget_layout, parent, false), viewModel)
    }
}
