/*
 * Connects CurtainSlideWaySettingBean items to a multitype list. onCreateViewHolder inflates the
 * slide-way layout and hands the shared view model to the new holder. onBindViewHolder passes each
 * item to holder.bind.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class CurtainSlideWaySettingViewBinder(viewModel: DeviceViewModel) :
        ItemViewBinder<CurtainSlideWaySettingBean, CurtainSlideWaySettingViewHolder>() {

    /**
     * The same instance is given to every holder this binder creates.
     */
    var viewModel : DeviceViewModel = viewModel
    override fun onBindViewHolder(
            holder: CurtainSlideWaySettingViewHolder,
            item: CurtainSlideWaySettingBean
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): CurtainSlideWaySettingViewHolder {
        // Passing false for attachToRoot leaves attaching the item view to the list, while the
        // parent still supplies the layout parameters.
        return CurtainSlideWaySettingViewHolder(
                inflater.inflate(
                        R.layout.layout_curtain_slide_way_setting_bean,
                        parent,
                        false
                ),viewModel
        )
    }
}
