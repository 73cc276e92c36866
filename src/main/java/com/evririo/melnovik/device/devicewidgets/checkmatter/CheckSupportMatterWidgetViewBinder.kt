/*
 * Binds CheckSupportMatterBean rows in a multitype list. Each created holder inflates the
 * support-matter layout and receives this binder's fragment and device view model. Binding passes
 * the bean straight to the holder.
 */
package com.evririo.melnovik.device.devicewidgets.checkmatter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class CheckSupportMatterWidgetViewBinder(var fragment: Fragment, var viewModel: DeviceViewModel) :
    ItemViewBinder<CheckSupportMatterBean, ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, t: CheckSupportMatterBean) {
        viewHolder.bind(t)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = layoutInflater.inflate(R.layout.widget_check_support_matter, parent, false)
        return ViewHolder(view, fragment, viewModel)
    }


}
