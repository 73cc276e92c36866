/*
 * Supplies the list row for a ConfigRemoteControlBean. It inflates the remote-control layout,
 * gives every created ViewHolder this binder's single DeviceViewModel, and forwards each bind to
 * the holder.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class ConfigRemoteControlViewBinder(var deviceViewModel: DeviceViewModel) : ItemViewBinder<ConfigRemoteControlBean, ViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val rootView = inflater.inflate(
            R.layout.layout_remote_control_view_binder,
            parent,
            false)
        return ViewHolder(rootView, deviceViewModel)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ConfigRemoteControlBean) {
        holder.bind(item)
    }


}
