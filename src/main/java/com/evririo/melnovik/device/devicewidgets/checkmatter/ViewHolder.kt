/*
 * Holds the fragment and device view model for one support-matter row. Binding looks up widget
 * data under the bean's supportMatterDataKey, which may be null.
 */
package com.evririo.melnovik.device.devicewidgets.checkmatter

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

class ViewHolder(itemView: View, var fragment: Fragment, var viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(t: CheckSupportMatterBean) {
        t.getWidgetDataByDataKey(t.supportMatterDataKey)

    }
}
