/*
 * Binds BipartiteCurtainBean items in a multitype list. Each created ViewHolder inflates the
 * curtain layout and receives the shared viewModel, and binding hands the bean to the holder.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class BipartiteCurtainViewBinder(var viewModel: DeviceViewModel): ItemViewBinder<BipartiteCurtainBean, ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: BipartiteCurtainBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so the list adds the view itself.
        return ViewHolder(inflater.inflate(R.layout.layout_bipartite_curtain_view_binder,parent,false),viewModel)
    }
}
