/*
 * Connects FirstTimeConfigTipBean list items to FirstTimeTipViewHolder. Each new holder inflates
 * layout_first_time_tip_widget and gets the binder's shared DeviceViewModel, and binding passes
 * the bean to holder.bind. The recycle and detach overrides only call super.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class FirstTimeConfigViewBinder(var viewModel: DeviceViewModel) : ItemViewBinder<FirstTimeConfigTipBean, FirstTimeTipViewHolder>() {

    override fun onBindViewHolder(holder: FirstTimeTipViewHolder, item: FirstTimeConfigTipBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FirstTimeTipViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        val itemView: View = inflater.inflate(R.layout.layout_first_time_tip_widget, parent, false)
        return FirstTimeTipViewHolder(itemView, viewModel)
    }

    override fun onViewRecycled(holder: FirstTimeTipViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: FirstTimeTipViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}
