/*
 * Renders a NoThumbSBBean as a title, a value label, a seek bar and optional step buttons. bind
 * pushes bean state into the views, and the drag and click handlers change bean.value and send it
 * through changeTemp, which needs the view model's current device entity. The holder keeps the
 * last bound bean, so the listeners set up in init act on whichever bean was bound most recently,
 * and they do nothing before the first bind.
 */
package com.evririo.melnovik.device.devicewidgets.nothumsb

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import com.evririo.melnovik.device.devicewidgets.view.NoThumbRangeSeekBar

import org.jetbrains.anko.sdk27.coroutines.onClick

@Keep
class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    var bean: NoThumbSBBean? = null
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title_hint)
    var tvTitleSelect: TextView = itemView.findViewById(R.id.tv_title_select)
    var temp_range_seekbar: NoThumbRangeSeekBar = itemView.findViewById(R.id.temp_range_seekbar)
    var ivTempDown: ImageView = itemView.findViewById(R.id.iv_temp_down)
    var ivTempUp: ImageView = itemView.findViewById(R.id.iv_temp_up)

    init {
        // Starts without the default radius; bind later sets it to the opposite of showStepIcon.
        temp_range_seekbar.setUseDefaultRadius(false)
        temp_range_seekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            // On release the thumb position is snapped to bean.step and sent as a string, so only
            // the final position reaches the device, not every move.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                bean?.run {
                    if (this.isDisabled) {//禁用状态下不可操作
                        return
                    }
                }
                val value = view.leftSeekBar?.progress!!
                val roundToStep = NumberUtils.roundToStep(value, bean?.step!!)
                changeTemp(NumberUtils.formatFloat2IntIfNeed(roundToStep))
            }

            // While the user drags and the device is online, the bean value follows the thumb
            // snapped to step, and rebinding updates the label. Offline, rebinding resets the
            // thumb to the unchanged bean value.
            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (isFromUser) {
                    bean?.also {
                        if (it.isOnLine) {//在线时按步长更新数值
                            it.value = NumberUtils.roundToStep(leftValue, it.step)
                            bind(it)
                        } else {//离线时恢复原状态
                            it?.also { bind(it) }
                        }
                    }
                }
            }

        })
        ivTempDown.onClick {
            bean?.run {
                // Steps down only while above the minimum. For example, a value of 20 with step 1
                // and minimum 16 sends 19. The bean value is changed locally before anything is
                // sent.
                if (value > minValue) {
                    value -= step
                    if (value > maxValue) {
                        value = maxValue
                    }
                    changeTemp(NumberUtils.formatFloat2IntIfNeed(value))
                }
            }
        }
        ivTempUp.onClick {
            bean?.run {
                // Mirrors the down button. A value of 29 with step 1 and maximum 30 sends 30, and
                // the next press does nothing.
                if (value < maxValue) {
                    value += step
                    if (value < minValue) {
                        value = minValue
                    }
                    changeTemp(NumberUtils.formatFloat2IntIfNeed(value))
                }
            }
        }
    }

    /**
     * Sends the value under the bean's dataKey for the current device id; nothing is sent while
     * the view model holds no device entity.
     */
    private fun changeTemp(roundToStep: String) {
        viewModel?.deviceEntityLiveData?.value?.also { deviceEntity ->
            bean?.changeValues(deviceEntity.did, bean?.dataKey, roundToStep)
        }
    }

    fun bind(bean: NoThumbSBBean) {
        this.bean = bean
        ivTempUp.visibility = if (bean.showStepIcon) View.VISIBLE else View.GONE
        ivTempDown.visibility = if (bean.showStepIcon) View.VISIBLE else View.GONE
        temp_range_seekbar.setUseDefaultRadius(!bean.showStepIcon)
        val layoutParams = temp_range_seekbar.layoutParams as ConstraintLayout.LayoutParams
        // 以主数据项的范围为准
        bean.deviceWidgetEntity?.primaryWidgetDataList?.firstOrNull { it.key == "main" }?.let {
            bean.maxValue = it.maxValue.toFloatOrNull() ?: 0f
            bean.minValue = it.minValue.toFloatOrNull() ?: 0f
        }
        var value = bean.value
        // A value outside the range gives an empty label, which later hides tvTitleSelect. With
        // range 16..30, a value of 35 shows no number.
        val layoutValue = if (value in bean.minValue..bean.maxValue) NumberUtils.formatFloat2IntIfNeed(value) else "" //异常值不显示
        // A minus sign marks the data as abnormal even when it is in range. With range -10..10, a
        // value of -5 passes the range check but takes the disabled branch below.
        val less1 = layoutValue.contains("-")  //含负号视为异常数据
        // The seek bar range is set only for a non-empty range, and the value is clamped to the
        // bar's bounds before setting progress.
        if (bean.maxValue > bean.minValue && !less1) {
            temp_range_seekbar.setRange(bean.minValue, bean.maxValue)
            if (value > temp_range_seekbar.maxProgress) {
                value = temp_range_seekbar.maxProgress
            } else if (value < temp_range_seekbar.minProgress) {
                value = temp_range_seekbar.minProgress
            }
            temp_range_seekbar.setProgress(value)
        }
        if (less1) { //异常数据 禁用并清零进度
            // Only sets the flag to true; this method never sets it back to false.
            bean.isDisabled = less1
            temp_range_seekbar.setRange(0f, 100f) //置0
            temp_range_seekbar.setProgress(0f)
        }
        AnimUtils.disableView(itemView, bean)
        // The seek bar, its sub part and both buttons follow isDisabled, so a disabled widget
        // takes no input.
        temp_range_seekbar.isEnabled = !bean.isDisabled
        temp_range_seekbar.setSubEnable(!bean.isDisabled)
        ivTempUp.isClickable = !bean.isDisabled
        ivTempDown.isClickable = !bean.isDisabled
        tvTitle.text = bean.title
        if (layoutValue.isNotEmpty()) {
            tvTitleSelect.visibility = View.VISIBLE
            // Shows the formatted value and unit after a separator next to the title.
            tvTitleSelect.text = "   |   ${layoutValue}${bean.unit}"
        } else {
            tvTitleSelect.visibility = View.GONE
        }

    }
}
