/*
 * Plugs the work-mode bean into a multitype RecyclerView adapter. Each row inflates the work-mode
 * layout, and its ViewHolder gets the shared DeviceViewModel so taps can read the current device.
 */
package com.evririo.melnovik.device.devicewidgets.acworkmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class ACWorkModelWidgetViewBinder constructor(var viewModel: DeviceViewModel) : ItemViewBinder<ACWorkModelWidgetBean, ViewHolder>(){
    override fun onBindViewHolder(viewHolder: ViewHolder, bean: ACWorkModelWidgetBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false keeps the inflated view unattached, because the RecyclerView attaches rows
        // itself.
        return ViewHolder(inflater.inflate(R.layout.widget_ac_work_model_layout, parent, false), viewModel)
    }

}
