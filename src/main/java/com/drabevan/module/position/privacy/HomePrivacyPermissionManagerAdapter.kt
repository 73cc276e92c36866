/*
 * Backs a RecyclerView of device rows, each bound from a PrivacyDeviceItem in deviceItemList.
 * addItems replaces the whole list. Row or checkbox taps then change each item's isSelected flag
 * and call itemClickInvoke. Items with isEnable false are dimmed, shown unchecked and carry an
 * appended error label. Callers read the result through getSelectedDevices or getSelectedItems,
 * which filter the same flags.
 */
package com.drabevan.module.position.privacy

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.position.R
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionBody
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionEntity

class HomePrivacyPermissionManagerAdapter(private val itemClickInvoke: () -> Unit) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * The adapter owns this list, and the click handlers change isSelected in place, so the
     * selection is kept here and not in the views.
     */
    private val deviceItemList: MutableList<PrivacyDeviceItem> = mutableListOf()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = deviceItemList[position].deviceInfo
        // The icon is loaded only when the lookup returns a non-null URL that is not blank.
        DeviceImageUtils.getDeviceIconUrlByModelAndXcode(item.model, item.xcode)?.let { iconUrl ->
            if (iconUrl.isNotBlank()) {
                DeviceImageUtils.loadImage(iconUrl, holder.ivDeviceIcon)
            }
        }
        holder.itemCell.setTvCellLeft(item.deviceName)
        if (deviceItemList[position].isEnable) {
            holder.itemCell.setTvCellLeftBottom(item.positionName)
        } else {
            val errorText = LumiConfigWrapper.getApp().getString(R.string.home_members_safety_device_authorize_pop_error)
            val textInfo = "${item.positionName} | $errorText"
            // The span starts where the error text begins and runs to the end. For a positionName
            // of "Hall", the text starts at index 7, after "Hall | ".
            val errorIndex: Int = textInfo.indexOf(errorText)
            val ssb = SpannableString(textInfo)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4036")),
                errorIndex,
                textInfo.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            holder.itemCell.setTvCellLeftBottom(ssb)
        }
        // Enabled rows show the stored selection. Disabled rows always show unchecked and block
        // checkbox taps, but their isSelected flag is left as it was.
        if (deviceItemList[position].isEnable) {
            holder.itemView.isEnabled = true
            holder.itemView.alpha = 1f
            holder.itemCell.setIvRightType(1, deviceItemList[position].isSelected)
            holder.itemCell.setIvRightClickable(true)
        } else {
            holder.itemView.isEnabled = false
            holder.itemView.alpha = 0.3f
            holder.itemCell.setIvRightType(1, false)
            holder.itemCell.setIvRightClickable(false)
        }
        // Flips the stored flag and rebinds this row so its checkbox redraws, then notifies the
        // caller.
        holder.itemView.setOnClickListener {
            deviceItemList[position].isSelected = !deviceItemList[position].isSelected
            notifyItemChanged(position)
            itemClickInvoke.invoke()
        }
        // Stores the state the checkbox reports; unlike a row tap, this asks for no rebind.
        holder.itemCell.setOnCheckboxClickListener { cell, isCheck ->
            deviceItemList[position].isSelected = isCheck
            itemClickInvoke.invoke()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.position_dialog_home_privacy_device_manager_item,
                parent,
                false
            )
        )
    }

    fun addItems(list: List<PrivacyDeviceItem>) {
        deviceItemList.clear()
        deviceItemList.addAll(list)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return deviceItemList.size
    }

    fun getSelectedDevices(): List<HomePrivacyDevicePermissionEntity> {
        return deviceItemList.filter { it.isSelected }.map { it.deviceInfo }
    }

    /**
     * Builds request bodies from the deviceId and model of each selected item, in list order.
     */
    fun getSelectedItems(): List<HomePrivacyDevicePermissionBody> {
        return deviceItemList.filter { it.isSelected }
            .map { HomePrivacyDevicePermissionBody(it.deviceInfo.deviceId, it.deviceInfo.model) }
    }
}
