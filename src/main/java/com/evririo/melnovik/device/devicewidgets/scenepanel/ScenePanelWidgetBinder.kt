/*
 * Supplies the multitype list adapter with scene panel rows. Each new holder gets the
 * widget_scene_panel layout and the shared DeviceViewModel, and binding passes the
 * ScenePanelWidgetBean to the holder's onBind.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class ScenePanelWidgetBinder(var viewModel: DeviceViewModel) : ItemViewBinder<ScenePanelWidgetBean, ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, item: ScenePanelWidgetBean) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the list attaches the row view itself.
        val root = inflater.inflate(R.layout.widget_scene_panel, parent, false)
        return ViewHolder(root, viewModel)
    }


}
