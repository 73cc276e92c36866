/*
 * Shows a temperature widget row and turns taps on its plus and minus icons into value changes for
 * the device. bind stores the bean, refreshes the bean's value and bounds from widget data, and
 * fills in the title, value text and icons. The shared click listener then reads those fields from
 * the stored bean and sends the new value through the bean, using the device id from the view
 * model.
 */
package com.evririo.melnovik.device.devicewidgets.temperature

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils

@Keep
class ViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {


    var viewModel: DeviceViewModel = viewModel

    val tvLeftMain = itemView.findViewById<TextView>(R.id.tv_left_main)
    val tvLeftValue = itemView.findViewById<TextView>(R.id.tv_left_value)
    val ivMinusTemp = itemView.findViewById<ImageView>(R.id.iv_minus_temp)
    val ivPlusTemp = itemView.findViewById<ImageView>(R.id.iv_plus_temp)

    var bean: TemperatureWidgetBean?= null

    fun bind(bean: TemperatureWidgetBean) {
        this.bean = bean;
        AnimUtils.disableView(itemView, bean)
        var valueStr = ""
        val data = bean.getWidgetDataByDataKey(bean.dataKey)
        // isDigitsOnly rejects signs and decimals, so "-5" or "21.5" leaves bean.value as it was
        // and shows no value unless a hint is set; "22" sets value 22.
        if (data?.value != null && (data.value?.length ?: 0) > 0 && TextUtils.isDigitsOnly(data.value)) {
            bean.value = data.value?.toInt()
            valueStr = data.value ?: ""
        }
        // A primary data entry keyed "main" overrides the bounds parsed in the bean's init.
        bean.deviceWidgetEntity?.primaryWidgetDataList?.firstOrNull {
            it.key == "main"
        }?.also {
            bean.maxValue = it.maxValue.toIntOrNull() ?: 0
            bean.minValue = it.minValue.toIntOrNull() ?: 0
        }
        // A non-empty hint replaces the numeric text that is shown.
        bean.getWidgetDataByDataKey(bean.dataKey)?.hint?.also {
            if (it.isNotEmpty()) {
                valueStr = it
            }
        }
        ivMinusTemp.setOnClickListener(clickListener)
        ivPlusTemp.setOnClickListener(clickListener)
        tvLeftMain.text = bean.title
        if (valueStr.isNotEmpty()) {
            tvLeftValue.visibility = View.VISIBLE
            tvLeftValue.text = "   |   $valueStr"
        } else {
            tvLeftValue.visibility = View.GONE
        }
        ImageViewUtils.setIconImage(ivPlusTemp, bean.plusIconURI)
        ImageViewUtils.setIconImage(ivMinusTemp, bean.minusIconURI)

    }

    /**
     * Created during construction, before bind attaches it to both icons.
     */
    val clickListener = View.OnClickListener {
        if (bean?.isDisabled == true) {
            return@OnClickListener
        }
        if (bean == null) {
            return@OnClickListener
        }
        var value = bean?.value ?: 0
        var newValue = ""
        // With resolution 1 and value 20, plus sends "21"; when the value already equals maxValue
        // the tap is ignored. Without a resolution the fixed plusValue is sent as it is.
        if (it.id == R.id.iv_plus_temp) {
            if (bean?.resolution == null) {
                newValue = bean?.plusValue!!
            } else {
                if (value >= bean?.maxValue!!) {
                    return@OnClickListener
                }
                // 设置了步进的
                newValue = "${value + bean?.resolution!!}"
            }
        } else if (it.id == R.id.iv_minus_temp) {
            if (bean?.resolution == null) {
                newValue = bean?.minusValue!!
            } else {
                if (value <= bean?.minValue!!) {
                    return@OnClickListener
                }
                // 设置了步进的
                newValue = "${value - bean?.resolution!!}"
            }
        }
        val deviceEntity = viewModel.getDeviceEntityLiveData()?.value
        // An empty newValue, such as from a blank plusValue or a tap on another view, sends
        // nothing.
        if (deviceEntity != null && newValue.isNotEmpty()) {
            AnimUtils.buttonFeedback(it)
            bean?.changeValues(deviceEntity.did, bean?.dataKey, newValue)
        }
    }


}
