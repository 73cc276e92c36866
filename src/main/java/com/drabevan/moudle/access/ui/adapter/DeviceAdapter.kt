/*
 * Lists the Matter devices that belong to one thread network as nested rows inside
 * AccessThreadAndControllerAdapter. Each bind resets the reused holder, tags the container and
 * state view with the device, and routes their clicks to threadControllerClickListener, which gets
 * only the view. The room line is built as a span string that marks the current and leader devices
 * in the primary color, and rows outside the LAN or with an offline leader are faded. When the
 * parent thread has ifThirdInfo set, every row instead shows the thread's own network name and PAN
 * ID and skips the device bind.
 */
package com.drabevan.moudle.access.ui.adapter

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.ui.widget.AccessState
import com.drabevan.moudle.access.ui.widget.AccessStateView
import com.drabevan.moudle.access.utils.clickWithFilter

internal class DeviceAdapter(
    private val devices: List<MatterDeviceInfo>,
    private val parentThread: ThreadInfoEntity,
    private val adapter: AccessThreadAndControllerAdapter,
    private val threadControllerClickListener: ThreadControllerClickListener,
    var isSubDevice: Boolean = false,
    var selectMode: Int = 0,
) :
    RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.access_item_secondary_controller, parent, false)
        return DeviceViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // This branch shows the thread, not devices[position], and tags the container with
        // parentThread so the info click handler receives the thread; it returns before the device
        // bind and the item-wide click.
        if (parentThread.ifThirdInfo) {
            // Clears any animation left on the reused state view before hiding it.
            holder.viewState.clearAnimation()
            holder.viewState.visibility = View.GONE
            holder.ivArrow.visibility = View.GONE
            holder.containerView.tag = parentThread
            holder.containerView.clickWithFilter {
                threadControllerClickListener.onControllerInfoClick(holder.containerView)
            }
            holder.viewUnderline.visibility = View.INVISIBLE
            holder.tvDevice.text = parentThread.networkName
            Glide.with(holder.itemView.context)
                .load(holder.itemView.context.getDrawable(R.drawable.access_ic_eco_google)).into(holder.ivDevice)
            holder.tvRoom.text = "PAN ID：${parentThread.panId}"
            return
        }
        val deviceInfo = devices[position]
        holder.viewState.clearAnimation()
        holder.viewState.visibility = View.VISIBLE
        // Resets the state view to NORMAL so a holder reused from a row in another state does not
        // keep showing it.
        holder.viewState.updateState(AccessState.NORMAL)
        // Listeners get only the view, so the device travels in the tags.
        holder.containerView.tag = deviceInfo
        holder.viewState.tag = deviceInfo
        holder.viewState.clickWithFilter {
            threadControllerClickListener.onControllerSearchClick(holder.viewState)
        }
        holder.containerView.clickWithFilter {
            threadControllerClickListener.onControllerInfoClick(holder.containerView)
        }

        //底部横线
        if (position == 0 || position == devices.size - 1) {
            holder.viewUnderline.visibility = View.INVISIBLE
        } else {
            holder.viewUnderline.visibility = View.VISIBLE
        }

        //name
        holder.tvDevice.text = deviceInfo.deviceName

        //room
        val stringBuilder = SpannableStringBuilder(deviceInfo.positionName)
        if (deviceInfo.isMatterLeader || deviceInfo.isCurrent) {
            stringBuilder.append(" | ")
        }
        val statusColor = holder.itemView.context.getColor(R.color.access_colorPrimary)
        if (deviceInfo.isCurrent) {
            val isCurrent = holder.itemView.context.getText(R.string.access_current)
            val currentStart: Int = stringBuilder.length
            stringBuilder.append(isCurrent)
            val currentEnd: Int = stringBuilder.length
            stringBuilder.setSpan(ForegroundColorSpan(statusColor), currentStart, currentEnd, 0)
        }
        if (deviceInfo.isMatterLeader) {
            if (deviceInfo.isCurrent) {
                stringBuilder.append(" | ")
            }
            val interText: CharSequence = holder.itemView.context.getText(R.string.app_matter_first_choice)
            val interStart: Int = stringBuilder.length
            stringBuilder.append(interText)
            val interEnd: Int = stringBuilder.length
            stringBuilder.setSpan(ForegroundColorSpan(statusColor), interStart, interEnd, 0)
        }
        holder.tvRoom.text = stringBuilder

        //icon
        val deviceIconUrl = DeviceJoinService.getDeviceIconUrlByModelAndXcode(deviceInfo.model, deviceInfo.xcode)
        Glide.with(holder.itemView.context).load(deviceIconUrl).into(holder.ivDevice)


        //灰度 0.3
        if (shouldShowAsAvailable(deviceInfo)) {
            holder.ivDevice.alpha = 1.0f
            holder.tvDevice.alpha = 1.0f
            holder.tvRoom.alpha = 1.0f
        } else {
            holder.ivDevice.alpha = 0.3f
            holder.tvDevice.alpha = 0.3f
            holder.tvRoom.alpha = 0.3f
        }

        //箭头
        if (AccessThreadAndControllerAdapter.isNoneSelected(selectMode)) {
            holder.ivArrow.visibility = View.VISIBLE
        } else {
            holder.ivArrow.visibility = View.GONE
        }

        //点击 item
        holder.itemView.clickWithFilter {
            threadControllerClickListener.onControllerInfoClick(holder.containerView)
        }
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    private fun onDeviceClick(deviceInfo: MatterDeviceInfo) {

    }

    /**
     * True only when the device is in the LAN and its leader is not offline.
     */
    private fun shouldShowAsAvailable(deviceInfo: MatterDeviceInfo): Boolean {
        return when (deviceInfo.inTheLan && !deviceInfo.isLeaderOffline) {
            true -> true
            else -> false
        }
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerView: View
        val ivDevice: ImageView
        val viewState: AccessStateView
        val tvDevice: TextView
        val tvRoom: TextView
        val viewUnderline: View
        val ivArrow: View

        init {
            containerView = itemView.findViewById(R.id.container)
            ivDevice = itemView.findViewById(R.id.iv_device)
            viewState = itemView.findViewById(R.id.view_state)
            tvDevice = itemView.findViewById(R.id.tv_device_name)
            tvRoom = itemView.findViewById(R.id.tv_room)
            viewUnderline = itemView.findViewById(R.id.view_underline)
            ivArrow = itemView.findViewById(R.id.iv_arrow)
        }
    }
}
