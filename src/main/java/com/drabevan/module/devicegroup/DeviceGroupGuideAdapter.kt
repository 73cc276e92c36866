/*
 * Binds each DeviceGroupEntity to a CommonCell row: a fixed-size left icon picked from the group
 * category through getDeviceGroupImgUrl, the group name with a capped width, and a right-side
 * indicator.
 */
package com.drabevan.module.devicegroup

import android.view.View
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.devicegroup.DeviceGroupAdapterKt.getDeviceGroupImgUrl
import com.drabevan.external.manager.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.melnovik.devicegroup.model.DeviceGroupEntity

class DeviceGroupGuideAdapter : BaseQuickAdapter<DeviceGroupEntity, BaseViewHolder>(R.layout.dg_item_device_group) {
    override fun convert(holder: BaseViewHolder, item: DeviceGroupEntity) {
        val cell = holder.getView<CommonCell>(R.id.cell)
        cell.ivCellLeft.visibility = View.VISIBLE
        // The px40 dimension sets both width and height, so the left icon stays square whatever
        // image is loaded.
        val ivIconSize = cell.ivCellLeft.resources.getDimensionPixelOffset(R.dimen.px40)
        cell.ivCellLeft.layoutParams.width = ivIconSize
        cell.ivCellLeft.layoutParams.height = ivIconSize
        val imgUrl: String? = getDeviceGroupImgUrl(item.groupCategory)
        cell.ivCellLeft.load(imgUrl)
        cell.setTvCellLeft(item.name)
        cell.setTvCellLeftMaxSize(cell.resources.getDimensionPixelOffset(R.dimen.px160))
        cell.setIvCellRight(3)
    }
}
