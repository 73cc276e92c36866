package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class BgIconCountDownTextControlViewBinder(var viewModel: DeviceViewModel): ItemViewBinder<BgIconCountDownTextControlBean, CountdownTextViewHolder>() {
    override fun onBindViewHolder(viewHolder: CountdownTextViewHolder, bean: BgIconCountDownTextControlBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CountdownTextViewHolder {
        // The layout depends on the device model. melnovik.feeder.acn001 gets the pet layout and
        // every other model the generic one. Both holders receive the same view model.
        var view: View
        var holder: CountdownTextViewHolder
        //寵物食具
        if (viewModel.deviceConfig.subjectModel == "melnovik.feeder.acn001") {
            view = inflater.inflate(R.layout.layout_bg_icon_countdown_control_for_pet, parent, false)
            holder = CountdownTextViewHolder(view,viewModel)
        } else {
            view = inflater.inflate(R.layout.layout_bg_icon_countdown_control, parent, false)
            holder = CountdownTextViewHolder(view,viewModel)
        }
        return holder
    }

}
