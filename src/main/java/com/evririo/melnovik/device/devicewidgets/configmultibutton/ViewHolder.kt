/*
 * Shows three icon buttons for a multi-button device widget and turns each tap into a value change
 * on the current device. bind stores the ConfigMultiButtonBean and picks the icons. The shared
 * click listener later reads that stored bean, plus the device from the view model's live data, so
 * a tap does nothing before bind or while no device entity is loaded. The center button toggles
 * between the values in the bean's on and off JSON objects, while the side buttons send fixed
 * element values through changeValues.
 */
package com.evririo.melnovik.device.devicewidgets.configmultibutton

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind and null until then, which turns every click branch into a no-op.
     */
    private var dataBean: ConfigMultiButtonBean? = null

    var iv_left: ImageView = itemView.findViewById(R.id.iv_left)

    var iv_center: ImageView = itemView.findViewById(R.id.iv_center)

    var iv_right: ImageView = itemView.findViewById(R.id.iv_right)

    var clickListener: View.OnClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.iv_left -> {
                viewModel?.deviceEntityLiveData?.value?.let { device ->
                    dataBean?.changeValues(device.did, dataBean?.leftEle?.dataKey, dataBean?.leftEle?.value)

                }
            }
            R.id.iv_center -> {
                viewModel?.deviceEntityLiveData?.value?.let { device ->
                    val centerDataKey = dataBean?.centerDataKey
                    val centerValue = dataBean?.centerValue
                    val currentValue = dataBean?.centerValueOnObj?.getString("value")
                    // Example: if centerValue is "1" and the on object's value is "1", the tap
                    // sends the off object's value; any other current value sends the on object's
                    // value.
                    val value = if (centerValue == currentValue) {
                        //当前是on，触发off
                        dataBean?.centerValueOffObj?.getString("value")
                    } else {
                        dataBean?.centerValueOnObj?.getString("value")
                    }
                    dataBean?.changeValues(device.did, centerDataKey, value)
                }

            }
            R.id.iv_right -> {
                viewModel?.deviceEntityLiveData?.value?.let { device ->
                    dataBean?.changeValues(device.did, dataBean?.leftEle?.dataKey, dataBean?.rightEle?.value)

                }
            }
        }
    }

    /**
     * One listener serves all three views and tells them apart by view id.
     */
    init {
        iv_left.setOnClickListener(clickListener)
        iv_center.setOnClickListener(clickListener)
        iv_right.setOnClickListener(clickListener)
    }


    fun bind(bean: ConfigMultiButtonBean) {
        this.dataBean = bean
        ImageViewUtils.setIconImage(iv_left, bean.leftEle?.icon?.staticVal)
        // Uses the same comparison as the center click branch, so the icon shown matches the state
        // the listener treats as current.
        if (bean.centerValue == bean.centerValueOnObj?.getString("value")) {
            ImageViewUtils.setIconImage(iv_center, bean.centerValueOnObj?.getString("icon"))
        } else {
            ImageViewUtils.setIconImage(iv_center, bean.centerValueOffObj?.getString("icon"))
        }
        ImageViewUtils.setIconImage(iv_right, bean.rightEle?.icon?.staticVal)
    }

}
