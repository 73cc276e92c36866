/*
 * Binds device-group endpoint rows and keeps three caller-owned collections in step with the
 * user's checks. selectList holds every checked item and is changed only through setChecked, which
 * also posts whether two or more are selected. currentEndpoints holds subject keys of endpoints on
 * the device that currentDeviceId names; it is read to pre-check rows and edited on each toggle.
 * subjectKeys holds keys to pre-check once, and each key is removed after use. Offline rows are
 * dimmed with inert listeners, while online rows forward a row tap to the right icon so both paths
 * reach the checkbox listener.
 */
package com.drabevan.module.devicegroup

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.devicegroup.manager.HomeImageUrlManager
import com.evririo.melnovik.devicegroup.model.DeviceGroupEndpoint
import com.evririo.melnovik.devicegroup.model.EndpointStatus
import org.jetbrains.anko.singleLine

class DeviceGroupAdapter(
    val currentDeviceId: String?,
    private val currentEndpoints: ArrayList<String>,
    private var subjectKeys: ArrayList<String>,
    val selectList: MutableList<DeviceGroupEndpoint>
) :
    BaseQuickAdapter<DeviceGroupEndpoint, BaseViewHolder>(R.layout.dg_item_device_group) {

    /**
     * Runs on each bind, including rebinds of recycled holders; the online branch may call
     * setChecked, so binding alone can change selectList and post the count event.
     */
    override fun convert(holder: BaseViewHolder, item: DeviceGroupEndpoint) {
        holder.itemView.setTag(item)
        val cl = holder.getView<ConstraintLayout>(R.id.cl)
        // Position 0 gets the px88 height and every later row gets px82.
        if (holder.adapterPosition == 0) {
            cl.layoutParams.height = cl.resources.getDimensionPixelOffset(R.dimen.px88)
        } else {
            cl.layoutParams.height = cl.resources.getDimensionPixelOffset(R.dimen.px82)
        }
        val cell = holder.getView<CommonCell>(R.id.cell)
        cell.ivCellLeft.visibility = View.VISIBLE
        val width = cell.ivCellLeft.resources.getDimensionPixelOffset(R.dimen.px40)
        cell.ivCellLeft.layoutParams.width = width
        cell.ivCellLeft.layoutParams.height = width
        cell.ivCellLeft.load(
            HomeImageUrlManager.serviceImgUrlByHttps(item.endpointIconId, true)
        )
        cell.setTvCellLeft(item.endpointName)
        cell.setTvCellLeftMaxSize(cell.resources.getDimensionPixelOffset(R.dimen.px160))
        // Joins position and device name, e.g. "Kitchen | Hub"; a null field appears as the text
        // null through the string template.
        cell.setTvCellLeftBottom("${item.endpointPositionName} | ${item.deviceName}")
        cell.tvCellLeftBottom.let { v ->
            v.maxWidth = v.resources.getDimensionPixelOffset(R.dimen.px160)
            v.singleLine = true
            v.ellipsize = TextUtils.TruncateAt.END
        }

        // A null status counts as online; only a status equal to EndpointStatus.OFFLINE.status
        // takes the dimmed branch.
        if (item.status == null || item.status != EndpointStatus.OFFLINE.status) {
            cell.alpha = 1F
            cell.viewCellItem.isEnabled = true
            holder.getView<ImageView>(R.id.iv_status).setImageResource(0)
            cell.setIvCellRight(1)
            cell.ivCellRight.let { iv ->
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.layoutParams.width =
                    iv.resources.getDimensionPixelOffset(R.dimen.px24)
                iv.layoutParams.height =
                    iv.resources.getDimensionPixelOffset(R.dimen.px24)
            }
            // Each toggle updates selectList first. The subject key is mirrored into
            // currentEndpoints only when the endpoint belongs to the device currentDeviceId names
            // and has a non-null key; the contains checks keep that list free of duplicates. The
            // empty string posted afterwards serves only as a refresh signal.
            cell.setOnCheckboxClickListener { _, isChecked ->
                setChecked(isChecked, item)
                // The run/let chain yields currentDeviceId only when it equals item.deviceId, so
                // endpoints of other devices skip the currentEndpoints update.
                currentDeviceId?.run {
                    if (this != item.deviceId) {
                        null
                    } else {
                        this
                    }?.let {
                        item.subjectKey?.let { key ->
                            if (isChecked) {
                                if (!currentEndpoints.contains(key)) {
                                    currentEndpoints.add(key)
                                }
                            } else {
                                if (currentEndpoints.contains(key)) {
                                    currentEndpoints.remove(key)
                                }
                            }
                        }
                    }
                }
                LiveEventBus.get<String?>("device_group_endpoint_refresh")
                    .post("")
            }
            // A filtered tap on the whole row clicks the right icon, so row taps and checkbox taps
            // go through the same listener.
            cell.viewCellItem.clickWithFilter(block = {
                cell.ivCellRight.callOnClick()
            })
            currentDeviceId?.let { d ->
                //是当前设备，显示“当前”标记
                if (item.deviceId == d) {
                    cell.tvCellLeftEnd.let { tv ->
                        tv.visibility = View.VISIBLE
                        tv.text = tv.resources.getString(R.string.access_current)
                        tv.setTextColor(
                            ContextCompat.getColor(
                                tv.context,
                                R.color.device_group_main_blue
                            )
                        )
                        tv.background = ContextCompat.getDrawable(
                            tv.context,
                            R.drawable.device_group_blue_stroke_4
                        )
                        tv.setPadding(
                            tv.resources.getDimensionPixelOffset(R.dimen.px6),
                            0,
                            tv.resources.getDimensionPixelOffset(R.dimen.px6),
                            0
                        )
                        tv.layoutParams.height =
                            tv.resources.getDimensionPixelOffset(R.dimen.px16)
                        tv.tag = item
                    }
                    // On rebind, any current-device endpoint whose key is still in
                    // currentEndpoints is checked again.
                    if (currentEndpoints.contains(item.subjectKey)) {
                        setChecked(true, item)
                    }
                    // For example, with currentEndpoints = [k1] and this item selected, the size
                    // is 1, so the row and icon are disabled at 0.4 alpha and the item cannot be
                    // unchecked; with [k1, k2], both rows stay enabled.
                    if (currentEndpoints.size <= 1 && item.select) {
                        cell.viewCellItem.isEnabled = false
                        cell.ivCellRight.isEnabled = false
                        cell.ivCellRight.alpha = 0.4F
                    } else {
                        cell.viewCellItem.isEnabled = true
                        cell.ivCellRight.isEnabled = true
                        cell.ivCellRight.alpha = 1F

                    }
                } else {
                    cell.tvCellLeftEnd.visibility = View.GONE
                }
            }

            // Each key in subjectKeys pre-checks its row once; removing the key stops a later
            // rebind from re-checking a row the user has since unchecked.
            item.subjectKey?.let { key ->
                if (subjectKeys.contains(key)) {
                    setChecked(true, item)
                    subjectKeys.remove(key)
                }
            }
            // Set last so the icon reflects every setChecked call made above.
            cell.ivCellRightSelected = item.select
        } else {
            // Offline rows are dimmed, show the offline badge, hide the checkbox icon, load the
            // icon variant passed false, and get empty listeners so they cannot change the
            // selection; the current-device tag is still shown.
            cell.alpha = 0.4F
            cell.viewCellItem.isEnabled = false
            holder.getView<ImageView>(R.id.iv_status)
                .setImageResource(R.drawable.device_group_ic_device_offline)
            cell.ivCellRight.visibility = View.GONE
            cell.ivCellLeft.load(
                HomeImageUrlManager.serviceImgUrlByHttps(item.endpointIconId, false)
            )
            cell.setOnCheckboxClickListener { v, isChecked -> }
            cell.viewCellItem.clickWithFilter(block = {
            })
            currentDeviceId?.let { d ->
                //是当前设备，显示“当前”标记
                if (item.deviceId == d) {
                    cell.tvCellLeftEnd.let { tv ->
                        tv.visibility = View.VISIBLE
                        tv.text = tv.resources.getString(R.string.access_current)
                        tv.setTextColor(
                            ContextCompat.getColor(
                                tv.context,
                                R.color.device_group_main_blue
                            )
                        )
                        tv.background = ContextCompat.getDrawable(
                            tv.context,
                            R.drawable.device_group_blue_stroke_4
                        )
                        tv.setPadding(
                            tv.resources.getDimensionPixelOffset(R.dimen.px6),
                            0,
                            tv.resources.getDimensionPixelOffset(R.dimen.px6),
                            0
                        )
                        tv.layoutParams.height =
                            tv.resources.getDimensionPixelOffset(R.dimen.px16)
                    }
                } else {
                    cell.tvCellLeftEnd.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps item.select and selectList in step, adding or removing only when membership changes.
     * It then posts on device_group_endpoint_cnt whether at least two are selected: one selected
     * gives false, two give true.
     */
    private fun setChecked(isChecked: Boolean, item: DeviceGroupEndpoint) {
        item.select = isChecked
        if (isChecked) {
            if (!selectList.contains(item)) {
                selectList.add(item)
            }
        } else {
            if (selectList.contains(item)) {
                selectList.remove(item)
            }
        }
        LiveEventBus.get<Boolean>("device_group_endpoint_cnt")
            .post(selectList.size >= 2)
    }
}
