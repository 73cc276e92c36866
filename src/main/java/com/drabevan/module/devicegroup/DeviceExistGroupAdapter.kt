/*
 * Binds each device group to a row built from a shared cell view. The row shows a square icon
 * chosen by the group's category, the group name, and the position name cut to one line; convert
 * runs once per bound row.
 */
package com.drabevan.module.devicegroup

import android.text.TextUtils
import android.view.View
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.devicegroup.DeviceGroupAdapterKt.getDeviceGroupImgUrl
import com.drabevan.external.manager.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.melnovik.devicegroup.model.DeviceGroupEntity
import org.jetbrains.anko.singleLine

internal class DeviceExistGroupAdapter :
    BaseQuickAdapter<DeviceGroupEntity, BaseViewHolder>(R.layout.dg_item_device_group) {
    override fun convert(holder: BaseViewHolder, item: DeviceGroupEntity) {
        val itemCell = holder.getView<CommonCell>(R.id.cell)
        val icon = itemCell.ivCellLeft
        icon.visibility = View.VISIBLE
        // The same pixel size is set for width and height, so the left icon is always square
        // regardless of the layout's own size.
        val width = icon.resources.getDimensionPixelOffset(R.dimen.px40)
        icon.layoutParams.width = width
        icon.layoutParams.height = width
        icon.load(getDeviceGroupImgUrl(item.groupCategory))
        itemCell.setTvCellLeft(item.name)
        itemCell.setTvCellLeftMaxSize(itemCell.resources.getDimensionPixelOffset(R.dimen.px160))
        itemCell.setTvCellLeftBottom(item.positionName)
        // The position name gets the same maximum width as the name above it and ends in an
        // ellipsis, so a long position stays on one line instead of wrapping.
        itemCell.tvCellLeftBottom.apply {
            maxWidth = resources.getDimensionPixelOffset(R.dimen.px160)
            singleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        itemCell.setIvCellRight(3)
    }
}
