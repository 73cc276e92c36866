/*
 * Binds SignDetectViewBean items in a multitype list: each holder is inflated from
 * layout_sign_detect_item without attaching to the parent, receives the binder's shared
 * DeviceViewModel, and is refilled through its bind for every item.
 */
package com.evririo.melnovik.device.configview.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import me.drakeet.multitype.ItemViewBinder

class SignDetectViewBinder(var viewModel : DeviceViewModel)  : ItemViewBinder<SignDetectViewBean, SignDetectedViewHolder>() {
    override fun onBindViewHolder(holder: SignDetectedViewHolder, item: SignDetectViewBean) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SignDetectedViewHolder {
        val itemView = inflater.inflate(R.layout.layout_sign_detect_item, parent, false)
        return SignDetectedViewHolder(itemView, viewModel)
    }
}
