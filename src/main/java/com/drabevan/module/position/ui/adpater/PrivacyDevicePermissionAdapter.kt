/*
 * Lists devices whose authorization a member can toggle, each bound to a CommonCell. The cell
 * shows a device icon looked up by model and xcode, the device name, and the position name
 * beneath. Eligible devices get a right-side control reflecting isAuthorized, and toggling it
 * writes straight into item.permission. Ineligible devices get a coloured error suffix and a
 * non-clickable right control. The last data row's background and bottom line depend on the
 * isExpandable flag.
 */
package com.drabevan.module.position.ui.adpater

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.privacy.DeviceImageUtils
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

class PrivacyDevicePermissionAdapter : BaseQuickAdapter<HomePrivacyDevicePermissionEntity, BaseViewHolder>(R.layout.position_item_privacy_device){

    /**
     * Read only in convert, to style the last row.
     */
    private var isExpandable = false

    override fun convert(holder: BaseViewHolder, item: HomePrivacyDevicePermissionEntity) {
       val cell =  holder.getView<CommonCell>(R.id.cell)


        // The left icon is set and shown only when a non-blank URL is found. Otherwise its
        // visibility is left as it was.
        val iconUrl = DeviceImageUtils.getDeviceIconUrlByModelAndXcode(item.model,item.xcode)
        if (!iconUrl.isNullOrBlank()){
            val ivCellLeft = cell.ivCellLeft
            DeviceImageUtils.loadImage(iconUrl,ivCellLeft)
            cell.ivCellLeft.visibility = View.VISIBLE
        }
        cell.setTvCellLeft(item.deviceName)


        if (item.isDeviceEligibleForAuthorization){
            cell.setIvRightType(1,item.isAuthorized)
            cell.setTvCellLeftBottom(item.positionName)
        }else{
            val string = LumiConfigWrapper.getApp().getString(R.string.home_members_safety_device_authorize_pop_error)
            // For a positionName of "Hall" this builds "Hall | " followed by the error text. The
            // span runs from the first occurrence of the error text to the end, so only that
            // suffix takes the colour.
            var errorString = item.positionName+" | "+string
            val startIndex = errorString.indexOf(string)
            val value = SpannableString(errorString)
            val colorSpan =
                ForegroundColorSpan(Color.parseColor("#FF4036"))
            value.setSpan(
                colorSpan,
                startIndex,
                errorString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            cell.setTvCellLeftBottom(value)
        }
        if (item.isDeviceEligibleForAuthorization){
            cell.setIvRightType(1,item.isAuthorized)
            cell.setIvRightClickable(true)
        }else{
            cell.setIvRightType(-1,false)
            cell.setIvRightClickable(false)
        }

        // The toggle mutates the bound entity, so the adapter's data list holds the user's
        // choices. The lambda's cell parameter shadows the outer one.
        cell.setOnCheckboxClickListener { cell, isChecked ->
            item.permission = isChecked
        }
        // A tap anywhere on the cell is forwarded as a click on the right icon, so the row toggles
        // just as the icon does.
        cell.clickWithFilter {
            cell.ivCellRight.performClick()
        }

        // Subtracting the header count turns the holder position into an index into data.
        val adapterPosition = holder.adapterPosition-headerLayoutCount
        if (adapterPosition == data.size-1){
            // While expandable, the last row keeps a plain background and bottom line. Otherwise
            // it gets the rounded-bottom shape and no line.
            if (isExpandable){
                cell.setBackgroundResource(R.color.public_color_ffffff)
                cell.setLineBottomVisible(true)
            }else{
                cell.setBackgroundResource(R.drawable.position_shape_round_bottom)
                cell.setLineBottomVisible(false)
            }
        }else{
            cell.setLineBottomVisible(true)
            cell.setBackgroundResource(R.color.public_color_ffffff)
        }

    }

    /**
     * This only stores the flag. Rows show the change only after they are rebound.
     */
    fun setExpandable(expandable: Boolean) {
        isExpandable = expandable
    }

    companion object{
        const val PAGE_SIZE = 10
    }

}
