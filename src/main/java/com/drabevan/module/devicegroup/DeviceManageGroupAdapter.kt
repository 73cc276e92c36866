/*
 * Binds each device entity to a card cell showing an icon, the endpoint name, and position name
 * and device name joined by " | ". Card corners are rounded by list position, so consecutive rows
 * read as one rounded block. Offline and deleted devices are dimmed and given a status badge.
 */
package com.drabevan.module.devicegroup

import android.text.TextUtils
import android.widget.ImageView

import androidx.core.view.isVisible

import com.drabevan.commonui.cardview.CustomCardView
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.devicegroup.manager.HomeImageUrlManager
import com.evririo.melnovik.devicegroup.model.DataQueryDeviceEntity
import com.evririo.melnovik.devicegroup.model.EndpointStatus

import org.jetbrains.anko.singleLine

// 群组管理
class DeviceManageGroupAdapter : BaseQuickAdapter<DataQueryDeviceEntity, BaseViewHolder>(R.layout.dg_item_group_devices) {

    override fun convert(holder: BaseViewHolder, item: DataQueryDeviceEntity) {
        val cell = holder.getView<CommonCell>(R.id.cell)
        val leftImg = cell.ivCellLeft
        leftImg.isVisible = true
        // The icon is forced to a square of the px40 dimension.
        val iconWidth = leftImg.resources.getDimensionPixelOffset(R.dimen.px40)
        leftImg.layoutParams.width = iconWidth
        leftImg.layoutParams.height = iconWidth
        // The icon is first loaded with the flag true; the offline and deleted branches below
        // reload it with false.
        leftImg.load(HomeImageUrlManager.serviceImgUrlByHttps(item.endpointIconId, true))
        cell.setTvCellLeft(item.endpointName)
        cell.setTvCellLeftBottom(item.endpointPositionName + " | " + item.deviceName)
        val leftBottom = cell.tvCellLeftBottom
        // Long subtitles stay on one line and are cut with an ellipsis at the end.
        leftBottom.singleLine = true
        leftBottom.ellipsize = TextUtils.TruncateAt.END

        val radius = cell.resources.getDimension(R.dimen.px16)

        // With three items, row 0 gets top corners and a divider, row 1 gets square corners and a
        // divider, and row 2 gets bottom corners. A single item matches branch 0 and gets all four
        // corners.
        when (holder.adapterPosition) {
            0 -> {
                if (data.size > 1) {
                    cell.setLineBottomVisible(true)
                    holder.getView<CustomCardView>(R.id.container).setRadius(radius, radius, 0f, 0f)
                } else {
                    holder.getView<CustomCardView>(R.id.container).setRadius(radius, radius, radius, radius)
                }
            }
            itemCount - 1 -> {
                holder.getView<CustomCardView>(R.id.container).setRadius(0f, 0f, radius, radius)
            }
            else -> {
                cell.setLineBottomVisible(true)
                holder.getView<CustomCardView>(R.id.container).setRadius(0f)
            }
        }

        // A null status falls through to the normal branch.
        if (item.qlinkStatus != null && item.qlinkStatus == EndpointStatus.OFFLINE.status) {
            cell.tvCellLeft.alpha = 0.4f
            cell.tvCellLeftBottom.alpha = 0.4f
            holder.getView<ImageView>(R.id.iv_status).setImageResource(R.drawable.device_group_ic_device_offline)
            val leftImg = cell.ivCellLeft
            leftImg.isVisible = true
            leftImg.load(HomeImageUrlManager.serviceImgUrlByHttps(item.endpointIconId, false))
        } else if (item.qlinkStatus != null && item.qlinkStatus == EndpointStatus.DELETE.status) {
            cell.tvCellLeft.alpha = 0.4f
            cell.tvCellLeftBottom.alpha = 0.4f
            holder.getView<ImageView>(R.id.iv_status).setImageResource(R.drawable.device_group_ic_device_delete)
            val leftImg = cell.ivCellLeft
            leftImg.isVisible = true
            leftImg.load(HomeImageUrlManager.serviceImgUrlByHttps(item.endpointIconId, false))
        } else {
            // Holders are reused, so full opacity and an empty badge are restored here for devices
            // that are neither offline nor deleted.
            cell.tvCellLeft.alpha = 1f
            cell.tvCellLeftBottom.alpha = 1f
            holder.getView<ImageView>(R.id.iv_status).setImageResource(0)
        }
    }
}
