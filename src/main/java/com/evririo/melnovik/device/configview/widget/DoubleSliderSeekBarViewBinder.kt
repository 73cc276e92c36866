/*
 * Links DoubleSliderSeekBarBean items to rows in a multitype list. Each row is inflated without
 * being attached to the parent, because RecyclerView attaches it itself, and each row receives the
 * shared viewModel. Binding passes the item to the holder.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class DoubleSliderSeekBarViewBinder(var viewModel: DeviceViewModel) :
    ItemViewBinder<DoubleSliderSeekBarBean, DoubleSliderSeekBarViewHolder>() {

    override fun onBindViewHolder(holder: DoubleSliderSeekBarViewHolder, item: DoubleSliderSeekBarBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DoubleSliderSeekBarViewHolder {
        val root = inflater.inflate(R.layout.item_double_sider_view_binder,parent,false)
        return DoubleSliderSeekBarViewHolder(root,viewModel)
    }

}
