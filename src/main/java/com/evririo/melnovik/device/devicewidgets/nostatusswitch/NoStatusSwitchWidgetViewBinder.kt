/*
 * Supplies the multitype list adapter with rows for NoStatusSwitchBean items. Creation inflates
 * the layout and hands the fragment and view model to the ViewHolder, and binding delegates to
 * ViewHolder.bind.
 */
package com.evririo.melnovik.device.devicewidgets.nostatusswitch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class NoStatusSwitchWidgetViewBinder(
    var fragment: Fragment,
    var viewModel: DeviceViewModel):
    ItemViewBinder<NoStatusSwitchBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: NoStatusSwitchBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the list itself.
        val root = inflater.inflate(R.layout.widget_no_status_switch_layout, parent, false)
        return ViewHolder(root, fragment, viewModel)
    }
}
