package com.drabevan.module.devicegroup

import android.view.View
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.module.adapter.base.BaseQuickAdapter
import com.drabevan.module.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.devicegroup.model.DeviceGroupEntity

class DeviceGroupGuideAdapter : BaseQuickAdapter<DeviceGroupEntity, BaseViewHolder>(R.layout.dg_item_device_group) {
    override fun convert(holder: BaseViewHolder, item: DeviceGroupEntity) {
        val cell = holder.getView<CommonCell>(R.id.cell)
        cell.ivCellLeft.visibility = View.VISIBLE
        // Forces the left icon to a fixed px40 square and makes it visible, so every group row
        // shows the same icon size whatever image loads.
        val ivIconSize = cell.ivCellLeft.resources.getDimensionPixelOffset(R.dimen.px40)
        cell.ivCellLeft.layoutParams.width = ivIconSize
        cell.ivCellLeft.layoutParams.height = ivIconSize
        val imgUrl: String? = getDeviceGroupImgUrl(item.groupCategory)
        load(cell.ivCellLeft, imgUrl)
        cell.tvCellLeft = item.name
        // Caps the name's width at px160.
        cell.tvCellLeftMaxSize = cell.resources.getDimensionPixelOffset(R.dimen.px160)
        cell.ivCellRight = 3
    }
}
