/*
 * Shows a BgIconCountDownTextControlBean as a list row with a background image, top text, a center
 * value or a countdown, a unit, a center icon and a bottom status line. bind first calls
 * updateData to refresh the bean's derived fields from widget data. It then sets each view's text,
 * style and visibility. The view model's timestamp LiveData drives the countdown text and re-runs
 * bind on the stored bean each time it emits. Tapping the background sends the next center-icon
 * value to the device.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.utils.LMTextUtils

class CountdownTextViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    var animView: ImageView = itemView.findViewById(R.id.iv_device_view)
    var tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
    var tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    var tvTemp: TextView = itemView.findViewById(R.id.tv_temp)
    var tvUnit: TextView = itemView.findViewById(R.id.tv_unit)
    var tvCountdown: TextView = itemView.findViewById(R.id.tv_countdown)
    var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    /**
     * Last bound bean. The timestamp observer and the click listener both read it, so neither acts
     * until bind has run once.
     */
    var dataBean: BgIconCountDownTextControlBean? = null
    /**
     * The timestamp observer sets this to true for non-negative values. While it is true,
     * isShowCountdownView does not overwrite the countdown text with the default hint.
     */
    var isCountdownStarted = false;
    init {
        // The observer is registered only when the item's context is a LifecycleOwner. Otherwise
        // the countdown text never changes from the default hint.
        if (itemView.context is LifecycleOwner) {
            viewModel.timestampLiveData.observe(itemView.context as LifecycleOwner, Observer {
                if (it >= 0) {
                    isCountdownStarted = true
                    // The value is split with divisors 3600 and 60, and the remainder is dropped.
                    // For example, 3725 gives hour 1 and minute 2, so the text is padded 1, ':'
                    // and padded 2. A value of 125 gives hour 0, so only the padded minute 2 is
                    // shown.
                    val hour: Int = (it / 3600).toInt()
                    val minute: Int = ((it - hour * 3600) / 60).toInt()

                    val count = StringBuilder()
                    if (hour > 0) {
                        count.append(DateTimeUtils.padTwoDigits(hour))
                        count.append(":")
                    }
                    count.append(DateTimeUtils.padTwoDigits(minute))
                    tvCountdown.text = count.toString()
                } else {
                    isCountdownStarted = false
                }
                // Rebinding after each emission lets the countdown and center value views pick up
                // the new started state.
                dataBean?.let {
                    bind(it)
                }
            })
        }

    }

    fun bind(bean: BgIconCountDownTextControlBean) {
        dataBean = bean
        // Must run first, because it fills bgIcon, centerValue, centerIcon, switchValue and
        // bottomStateStrs, which the rest of bind reads.
        updateData(bean)
        //背景
        if (bean.bgIcon.isNotEmpty()) {
            animView.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(animView, bean.bgIcon)
        } else {
            animView.visibility = View.GONE
        }
        //第一行:  温度
        val tempText = bean.getText(bean.topElement, 3)
        val tempTextUI = bean.topElement
        if (tempText.isNotEmpty() && tempTextUI != null
            && !tempTextUI.isUiElementHide(bean.getDatas())) {
            bean.updateTextColorAndSize(bean.topElement, 3, tvDesc)
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = tempText
        } else {
            tvDesc.visibility = View.GONE
        }
        //第二行: 描述和图标
        val centerValueUI = bean.centerValueUI
        //如果倒计时有动画显示倒计时就不显示
        if (!isShowCountdownView(bean) && bean.centerValue.isNotEmpty() && centerValueUI != null
            && !centerValueUI.isUiElementHide(bean.getDatas())) {
            // This branch runs only when no countdown is shown. isShowCountdownView is the
            // condition's first operand, so it sets up the countdown view on every bind. Numeric
            // center values get size 50f and others get 36f.
            if (DateTimeUtils.isValidNumberValue(bean.centerValue)) {
                tvTemp.textSize = 50f
            } else {
                tvTemp.textSize = 36f
            }

            bean.updateTextColorAndSize(bean.centerValueUI, 3, tvTemp)
            tvTemp.visibility = View.VISIBLE
            tvTemp.text = bean.centerValue
        } else {
            tvTemp.visibility = View.GONE
        }

        //中心数值描述
        if (bean.centerDesc.isNotEmpty()) {
            bean.updateTextColorAndSize(bean.centerValueUI, 2, tvUnit)
            tvUnit.visibility = View.VISIBLE
            tvUnit.text = bean.centerDesc
        } else {
            // INVISIBLE rather than GONE keeps the unit's space in the layout.
            tvUnit.visibility = View.INVISIBLE
        }

        //中心icon
        if (bean.centerIcon.isNotEmpty()) {
            ivIcon.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(ivIcon, bean.centerIcon)
        } else {
            ivIcon.visibility = View.GONE
        }

        //点击
        if (bean.controllable) {
            // Clearing the listener for non-controllable beans stops a recycled view from keeping
            // an earlier bean's tap behaviour.
            animView.setOnClickListener(onClickListener)
        } else {
            animView.setOnClickListener(null)
        }

        //第三行: 状态
        if (bean.bottomStateStrs.size > 0
            && bean.bottomStateUIs.firstOrNull() != null
            && !bean.bottomStateUIs.firstOrNull()!!.isUiElementHide(bean.getDatas())
        ) {
            // Only the first bottom-state element decides the row's style and visibility, while
            // the text joins every collected state string.
            bean.updateTextColorAndSize(bean.bottomStateUIs.firstOrNull(), 3, tvStatus)
            tvStatus.text = LMTextUtils.createBottomStateText(bean.bottomStateStrs)
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }


        //开关
        if ((bean.switchValue.isNullOrEmpty()
                        || bean.switchValue == WidgetTemplateUtils.getValueAt(
                    bean.centerIconUI?.valueList,
                    0,
                    "0"
                ))) {
        }
    }

    /**
     * Returns whether the countdown element exists and is visible for the current data. As side
     * effects, it shows or hides tvCountdown, writes defaultHint only before the countdown starts,
     * and styles the view.
     */
    fun isShowCountdownView(bean: BgIconCountDownTextControlBean): Boolean {
        var isShowCountdownView = false
        if (bean.countdownUI != null && !bean.countdownUI!!.isUiElementHide(bean.getDatas())) {
            isShowCountdownView = true
            tvCountdown.visibility = View.VISIBLE

            if (!isCountdownStarted) {
                tvCountdown.text = bean.countdownUI?.defaultHint
            }
            bean.updateTextColorAndSize(bean.countdownUI, 3, tvCountdown)
        } else {
            tvCountdown.visibility = View.INVISIBLE
        }
        return isShowCountdownView
    }


    fun updateData(bean: BgIconCountDownTextControlBean) {
        // Looks up the background data value in bgImageUI.valueList. On a match it stores the
        // index as onOff and that entry's icon as bgIcon. Otherwise both keep their earlier
        // values.
        bean.getWidgetDataByDataKey(bean.bgImageUI?.icon?.key ?: "")?.let {
            val value = it.value
            if (value != null) {
                val index = WidgetTemplateUtils.indexOfValue(bean.bgImageUI?.valueList, value, -1)
                if (index != -1) {
                    bean.onOff = index
                    bean.bgImageUI?.valueList?.getJSONObject(index)?.let {json ->
                        json.getString("icon")?.let {iconKey ->
                            bean.bgIcon = iconKey
                        }
                    }
                }
            }
        }

        bean.centerValue = bean.getText(bean.centerValueUI, 3)
        // switchValue is stored even when it matches no entry, because the click listener computes
        // the next value from it.
        bean.getWidgetDataByDataKey(bean.centerIconUI?.dataKey ?: "")?.let {
            val value = it.value
            if (value != null) {
                bean.switchValue = value
                val index = WidgetTemplateUtils.indexOfValue(bean.centerIconUI?.valueList, value, -1)
                if (index != -1) {
                    bean.centerIconUI?.valueList?.getJSONObject(index)?.let {json ->
                        json.getString("icon")?.let {iconKey ->
                            bean.centerIcon = iconKey
                        }
                    }
                }
            }
        }
        // The list is cleared before refilling so repeated binds don't pile up. Elements without a
        // current value or name are skipped, so the list can be shorter than bottomStateUIs.
        bean.bottomStateStrs.clear()
        bean.bottomStateUIs.forEach {
            bean.getCurrentValueData(it)?.getString("name")?.let {jsonObject ->
                bean.bottomStateStrs.add(WidgetTemplateUtils.parseText(jsonObject))
            }
        }
    }



    /**
     * Takes the value after switchValue in the center icon's valueList, passing 0 and "0" as
     * defaults. It sends that value under the icon's dataKey for the device's did, and does
     * nothing while no bean or device entity is present.
     */
    val onClickListener =
        View.OnClickListener {
            val centerIconUI = dataBean?.centerIconUI
            if (centerIconUI != null) {
                viewModel?.apply {
                    deviceEntityLiveData?.value?.let {
                        dataBean?.changeValues(
                            it.did,
                            centerIconUI.dataKey,
                            WidgetTemplateUtils.getNextValue(
                                dataBean?.switchValue,
                                centerIconUI.valueList,
                                0, "0"
                            )
                        )
                    }
                }
            }
        }
}
