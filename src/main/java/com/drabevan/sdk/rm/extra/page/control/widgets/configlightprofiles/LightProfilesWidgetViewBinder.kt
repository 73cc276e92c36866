/*
 * Creates the grid view holder for each ProfileGridWidgetBean and binds the bean to it; the
 * DeviceViewModel given at construction is handed to every holder it creates.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class LightProfilesWidgetViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<ProfileGridWidgetBean, LightProfileViewHolder>() {
    override fun onBindViewHolder(holder: LightProfileViewHolder, bean: ProfileGridWidgetBean) {
        holder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LightProfileViewHolder {
        // The layout is inflated with attachToRoot false, because the list's adapter attaches the
        // item view itself.
        return LightProfileViewHolder(
            inflater.inflate(
                R.layout.widget_light_profiles_bean_layout,
                parent,
                false
            ), viewModel
        )
    }
}
