/*
 * Binds a sectioned list built from category entities: header entries show the category label, and
 * every other entry holds a nested three-column grid of that category's devices. A click on a
 * device hands that device entity to onDeviceClick. The diff callback lets a new list be applied
 * to the rows in place.
 */
package com.drabevan.moudle.access.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity

/**
 * description: 支持的设备列表。每个子品类一行标题，下面一格一格是它的设备；点设备回调该设备。
 */
class AccessDeviceAdapter(private val onDeviceClick: (AccessDeviceEntity) -> Unit) :
    BaseSectionQuickAdapter<AccessCategoryEntity, BaseViewHolder>(
        R.layout.access_item_add_device_device_category_title,
        R.layout.access_item_add_device_device_set,
        null
    ) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<AccessCategoryEntity>() {
            // Identity includes the header flag, so a category's title row and its grid row, which
            // share one id, are never taken for the same item.
            override fun areItemsTheSame(oldItem: AccessCategoryEntity, newItem: AccessCategoryEntity): Boolean =
                oldItem.id == newItem.id && oldItem.isHeader == newItem.isHeader

            override fun areContentsTheSame(oldItem: AccessCategoryEntity, newItem: AccessCategoryEntity): Boolean =
                oldItem == newItem && oldItem.deviceListList == newItem.deviceListList
        })
    }

    override fun convertHeader(helper: BaseViewHolder, item: AccessCategoryEntity) {
        helper.setText(R.id.tv_category_name, item.label)
    }

    override fun convert(holder: BaseViewHolder, item: AccessCategoryEntity) {
        val deviceSet = holder.getView<RecyclerView>(R.id.rv_device_set)
        // Holders are recycled, so the grid's layout manager is made only once, while a new inner
        // adapter is built on every bind.
        if (deviceSet.layoutManager == null) {
            deviceSet.layoutManager = GridLayoutManager(context, 3)
        }
        val devices = object : BaseQuickAdapter<AccessDeviceEntity, BaseViewHolder>(
            R.layout.access_item_add_device_device_item,
            item.deviceListList.orEmpty().toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: AccessDeviceEntity) {
                holder.setText(R.id.tv_name, item.deviceName)
                // A blank icon path falls back to the icon URL looked up by the device's model.
                val icon = item.deviceIconPath.ifBlank { DeviceJoinService.getDeviceIconUrl(item.model) }
                Glide.with(context).load(icon).into(holder.getView(R.id.iv_icon))
            }
        }
        devices.setOnItemClickListener { adapter, _, position ->
            onDeviceClick(adapter.getItem(position) as AccessDeviceEntity)
        }
        deviceSet.adapter = devices
    }
}
