/*
 * Binds MatterDeviceInfo rows of view type 12 for offline devices. The icon URL is looked up from
 * the model and xcode through DeviceJoinService and then loaded with Glide. The row also shows the
 * device name and position name. If a CommonItemClickListener is given, a click passes the
 * container view and the item to it.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo

/**
 * 设备信息，给离线的设备使用
 */
class CommonControllerInfoOfflineProvider(
    val commonItemClickListener: CommonItemClickListener? = null
) : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = R.layout.access_controller_item_offline_info

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is MatterDeviceInfo) {
            val view = helper.getView(R.id.item_container) as View
            val icon = helper.getView(R.id.iv_device) as ImageView
            val nameView = helper.getView(R.id.tv_name) as TextView
            val desc = helper.getView(R.id.tv_location) as TextView

            // The icon is chosen by the device's model together with its xcode.
            val imageUrl =
                DeviceJoinService.getDeviceIconUrlByModelAndXcode(item.model, item.xcode)
            Glide.with(context).load(imageUrl).into(icon)

            nameView.text = item.deviceName
            desc.text = item.positionName

            // Without a listener, this bind sets no click handler.
            commonItemClickListener?.let { listener ->
                view.setOnClickListener {
                    // The cast needs MatterDeviceInfo to be a RecycleActionBean; if it is not, the
                    // click throws ClassCastException.
                    listener.onClick(it, item as RecycleActionBean)
                }
            }
        }
    }

    /**
     * Receives the clicked container view together with the bound item.
     */
    interface CommonItemClickListener {
        fun onClick(view: View, it: RecycleActionBean)
    }
}
