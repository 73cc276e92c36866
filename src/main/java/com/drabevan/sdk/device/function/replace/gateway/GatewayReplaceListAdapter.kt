/*
 * Backs a RecyclerView of selectable devices. addData replaces the whole list, and
 * onBindViewHolder draws each DeviceDetailSelectBean's icon, name, position name and selected
 * mark. A row click reports that bean to the listener given to the constructor.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

internal class GatewayReplaceListAdapter(private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<ViewHolder>() {
    private val mutableDevices: MutableList<DeviceDetailSelectBean> by lazy { mutableListOf() }
    /**
     * Read-only view over the same backing list, so it always reflects the latest addData call.
     */
    val devices: List<DeviceDetailSelectBean>
        get() = mutableDevices

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lm_device_function_replace_gateway_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        devices[position].let { deviceSelectBean ->
            DeviceFunctionImageUtils.loadDeviceIcon(
                deviceSelectBean.deviceDetail.model,
                deviceSelectBean.deviceDetail.xcode,
                holder.ivDeviceIcon
            )

            holder.tvDeviceName.text = deviceSelectBean.deviceDetail.deviceName

            holder.tvDevicePositionName.text = deviceSelectBean.deviceDetail.positionName
            // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows
            // lay out alike. The adapter never changes isSelected itself.
            holder.ivSelected.visibility = if (deviceSelectBean.isSelected) View.VISIBLE else View.INVISIBLE

            holder.itemView.setOnClickListener {
                onItemClickListener.onItemClick(it, deviceSelectBean)
            }
        }
    }

    fun addData(newData: List<DeviceDetailSelectBean>) {
        mutableDevices.clear()
        mutableDevices.addAll(newData)
        // The whole list is notified because its contents are replaced wholesale, and an empty
        // newData leaves an empty list.
        notifyDataSetChanged()
    }
}
