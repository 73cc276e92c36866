/*
 * Binds MatterDeviceInfo items into rounded CommonCell rows, in one of two modes set by
 * isDeviceType. In device mode a click puts a check mark on the clicked cell, hides it on
 * lastCommonCell and records pos, and each bind redraws the mark from pos. In the other mode the
 * check is hidden on bind, and the icon and name are dimmed when the device reports offline. A
 * given listener receives the clicked view and the item after the selection is updated.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.ui.widget.RoundCardView

class ControllerInfoProvider(val commonItemClickListener: CommonItemClickListener? = null, var isDeviceType: Boolean = true) :
    BaseItemProvider<Any>() {

    /**
     * Selected adapter position, -1 for none; unlike the mark on a reused cell, it is what each
     * bind trusts.
     */
    var pos = -1

    /**
     * Cell that last got the check mark, so the next click can hide it before marking the new one.
     */
    var lastCommonCell: CommonCell? = null


    interface CommonItemClickListener {
        fun onClick(
            view: View,
            bean: RecycleActionBean,
        )
    }

    override val itemViewType: Int
        get() = 12

    override val layoutId: Int
        get() = R.layout.access_item_matter_info

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is MatterDeviceInfo) {
            val roundCardView = helper.getView<RoundCardView>(R.id.item_container)
            roundCardView.setRadius(helper.itemView.resources.getDimension(R.dimen.px12))
            val commonCell = helper.getView<CommonCell>(R.id.item_info)
            commonCell.tvCellLeft.text = item.deviceName
            commonCell.setLineBottomVisible(false)
            val deviceIconUrl = DeviceJoinService.getDeviceIconUrlByModelAndXcode(item.model, item.xcode)
            commonCell.ivCellLeft.visibility = View.VISIBLE
            Glide.with(context).load(deviceIconUrl).into(commonCell.ivCellLeft)
            commonItemClickListener?.let { commonItemClickListener ->
                roundCardView.setOnClickListener {
                    pos = helper.position
                    lastCommonCell?.ivCellRight?.visibility = View.GONE
                    commonCell.ivCellRight.visibility = View.VISIBLE
                    commonCell.ivCellRight.setImageResource(R.drawable.access_item_checked)
                    lastCommonCell = commonCell
                    commonItemClickListener.onClick(it, item as RecycleActionBean)
                }
            }
            // Offline rows drop to 0.5 alpha; the other branches restore 1.0 because a recycled
            // cell may still carry the dimmed value.
            if (!isDeviceType) {
                commonCell.ivCellRight.visibility = View.GONE
                if (item.isOnline()) {
                    commonCell.tvCellLeft.alpha = 1.0f
                    commonCell.ivCellLeft.alpha = 1.0f
                } else {
                    commonCell.tvCellLeft.alpha = 0.5f
                    commonCell.ivCellLeft.alpha = 0.5f
                }

            } else {
                commonCell.tvCellLeft.alpha = 1.0f
                commonCell.ivCellLeft.alpha = 1.0f
                // Example: after clicking position 3, pos is 3, so a later rebind of that row
                // shows the mark and every other row hides it.
                if (pos == helper.position) {
                    commonCell.ivCellRight.visibility = View.VISIBLE
                    commonCell.ivCellRight.setImageResource(R.drawable.access_item_checked)
                } else {
                    commonCell.ivCellRight.visibility = View.GONE
                }
            }
        }
    }

}
