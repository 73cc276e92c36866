/*
 * Binds a controller row of view type 1 in a multi-type list, showing an AccessDeviceDetails
 * item's name and room, and an icon that Glide loads from a URL DeviceJoinService builds from the
 * device's model and xcode. The set-primary button carries the item as its tag, and its filtered
 * click passes only the button to the listener, so the listener gets the device back from that
 * tag.
 */
package com.drabevan.moudle.access.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.AccessDeviceDetails
import com.drabevan.moudle.access.utils.clickWithFilter

class MatterPrimaryThreadControllerProvider(var onClickListener: ThreadControllerClickListener) : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.access_item_primary_controller

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is AccessDeviceDetails) {
            val container = helper.getView<CardView>(R.id.container)
            val ivDevice = helper.getView<ImageView>(R.id.iv_device)
            val tvDeviceName = helper.getView<TextView>(R.id.tv_device_name)
            val tvRoom = helper.getView<TextView>(R.id.tv_room)
            val btnSetPrimary = helper.getView<TextView>(R.id.btn_set_primary)
            with(item) {
                tvDeviceName.text = deviceName
                tvRoom.text = this.positionName

                val iconUrl = DeviceJoinService.getDeviceIconUrlByModelAndXcode(model, xcode)
                Glide.with(context).load(iconUrl).into(ivDevice)

                // This must be set before any click, since onSetPrimaryClick receives just the
                // view and reads the device from its tag.
                btnSetPrimary.tag = item

                btnSetPrimary.clickWithFilter {
                    onClickListener.onSetPrimaryClick(btnSetPrimary)
                }
            }
        }
    }
}
