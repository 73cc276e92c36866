/*
 * Plugs MusicModelBean items into a multitype RecyclerView adapter. It inflates the music model
 * layout into a ViewHolder that shares the binder's DeviceViewModel, and on each bind hands the
 * bean to that holder.
 */
package com.evririo.melnovik.device.devicewidgets.musicmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class MusicModelWidgetViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<MusicModelBean, ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, bean: MusicModelBean) {
        viewHolder.bind(bean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.widget_music_model_layout, parent, false)
        return ViewHolder(root, viewModel)
    }
}
