/*
 * Binds each DeviceKitEntity in a single-layout list to a row that shows the device's icon, name
 * and model.
 */
package com.drabevan.devicekit.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.devicekit.R
import com.drabevan.devicekit.databinding.ItemDeviceKitSubdeviceInfoBinding
import com.drabevan.devicekit.getDeviceIconUrlByModelAndXcode
import com.drabevan.devicekit.model.DeviceKitEntity
import com.drabevan.external.manager.load

class DeviceKitUseGuideAdapter : BaseQuickAdapter<DeviceKitEntity, BaseViewHolder>(R.layout.item_device_kit_subdevice_info) {

    override fun convert(holder: BaseViewHolder, item: DeviceKitEntity) {
        ItemDeviceKitSubdeviceInfoBinding.bind(holder.itemView).run {
            // The icon URL comes from the model and xcode, the same lookup the detail row uses.
            ivDevice.load(getDeviceIconUrlByModelAndXcode(item.model, item.xcode))
            tvContent.text = item.deviceName
            // The tips line shows the raw model value.
            tvTips.text = item.model
        }
    }
}
