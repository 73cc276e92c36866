/*
 * Binds a BgIconListTextControlBeanV2 to a list row with a background image, a center value and
 * unit, a center icon, top and bottom labels and a status line. bind first calls updateData, which
 * reads the bean's widget data and writes derived fields back into the bean: bgIcon, onOff,
 * centerValue, centerDesc, switchValue, centerIcon and bottomStateStrs. bind then shows or hides
 * each view from those fields. A tap on the background image is wired only for controllable beans
 * and sends the next center icon value through the bean's changeValues, using the device id from
 * the view model.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.Icon
import com.evririo.melnovik.device.devicewidgets.utils.LMTextUtils

class ViewHolderV2(itemView: View, var viewModel: DeviceViewModel) :
    RecyclerView.ViewHolder(itemView) {
    var animView: ImageView
    var tvStatus: TextView
    var tvTemp: TextView
    var tvTopLabel: TextView
    var tvBottomLabel: TextView
    var tvUnit: TextView
    var ivIcon: ImageView
    var dataBean: BgIconListTextControlBeanV2? = null
    /**
     * Each guard returns silently, so the tap does nothing when no bean is bound, the bean has no
     * center icon UI, or the view model holds no device entity.
     */
    val onClickListener = View.OnClickListener {
        val bgIconListTextControlBeanV2 = dataBean ?: return@OnClickListener
        val contextMenu = bgIconListTextControlBeanV2.centerIconUI ?: return@OnClickListener
        val deviceEntity = viewModel.deviceEntityLiveData?.value ?: return@OnClickListener
        val did = deviceEntity.did
        val dataKey = contextMenu.dataKey
        // Switch to the next value in the center icon's value list
        val value = WidgetTemplateUtils.getNextValue(
            dataBean?.switchValue, contextMenu.valueList, 0,
            "0")

        // The value was stepped from switchValue, which updateData caches from the center icon's
        // data, so a tap only advances correctly after this bean has been bound.
        dataBean?.changeValues(
            did,
            dataKey,
            value
        )
    }

    /**
     * updateData must run first because every visibility check below reads fields that it fills in
     * the bean.
     */
    fun bind(bean: BgIconListTextControlBeanV2) {
        this.dataBean = bean
        updateData(bean)
        if (bean.bgIcon.isNotEmpty()) {
            animView.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(animView, bean.bgIcon)
        } else {
            animView.visibility = View.GONE
        }

        // A label stays visible when its UI element is null, because the hide check then falls
        // back to false.
        val isTopLabelHide = bean.topLabelUI?.isUiElementHide(bean.getDatas()) ?: false
        tvTopLabel.visibility = if (isTopLabelHide) View.GONE else View.VISIBLE
        bean.updateTextColorAndSize(bean.topLabelUI, 3, tvTopLabel)
        tvTopLabel.text = bean.getText(bean.topLabelUI, 3)

        val isBottomLabelHide = bean.bottomLabelUI?.isUiElementHide(bean.getDatas()) ?: false
        tvBottomLabel.visibility = if (isBottomLabelHide) View.GONE else View.VISIBLE
        bean.updateTextColorAndSize(bean.bottomLabelUI, 3, tvBottomLabel)
        tvBottomLabel.text = bean.getText(bean.bottomLabelUI, 3)

        if (bean.centerValue.isNotEmpty()) {
            tvTemp.visibility = View.VISIBLE
            tvTemp.text = DateTimeUtils.trimTrailingZeros(bean.centerValue)
            // A numeric value gets 72sp and any other text gets 34sp. updateTextColorAndSize runs
            // after this, so any size it sets takes precedence.
            tvTemp.textSize = if (DateTimeUtils.isValidNumberValue(bean.centerValue)) 72f else 34f
            bean.updateTextColorAndSize(bean.centerValueUI, 3, tvTemp)
        } else {
            tvTemp.visibility = View.GONE
        }

        if (bean.centerDesc.isNotEmpty()) {
            tvUnit.visibility = View.VISIBLE
            tvUnit.text = bean.centerDesc
        } else {
            // INVISIBLE rather than GONE keeps the unit's space in the layout when there is no
            // unit.
            tvUnit.visibility = View.INVISIBLE
        }

        if (bean.centerIcon.isNotEmpty()) {
            ivIcon.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(ivIcon, bean.centerIcon)
        } else {
            ivIcon.visibility = View.GONE
        }
        // The listener is set or cleared on every bind because a recycled holder may still carry
        // the listener from a controllable bean.
        if (bean.controllable) {
            animView.setOnClickListener(onClickListener)
        } else {
            animView.setOnClickListener(null)
        }
        if (bean.bottomStateStrs.size > 0) {
            val bottomStateText =
                LMTextUtils.createBottomStateText(bean.bottomStateStrs)
            tvStatus.text = bottomStateText
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }
    }

    fun updateData(bean: BgIconListTextControlBeanV2) {
        val icon: Icon? = bean.bgImageUI?.icon
        val key = icon?.key ?: ""
        val dataBean = bean.getWidgetDataByDataKey(key)
        if (dataBean != null) {
            val dataBeanValue = dataBean.value
            if (dataBeanValue != null) {
                // If the current value is found at, say, index 1, onOff becomes 1 and bgIcon takes
                // entry 1's "icon". With no match, both keep their earlier values.
                val index = WidgetTemplateUtils.indexOfValue(bean.bgImageUI?.valueList, dataBeanValue, -1)
                if (index != -1) {
                    bean.onOff = index
                    bean.bgImageUI?.valueList?.getJSONObject(index)?.getString("icon")?.let {
                        bean.bgIcon = it
                    }
                }
            }
        }

        WidgetTemplateUtils.extractExpressionContent(
            bean.centerValueUI?.rawHint
                .orEmpty()
        )

        bean.centerValue = bean.getText(bean.centerValueUI, 3)
        val centerValueStr = bean.centerValue

        // Reset before parsing so a unit from an earlier bind does not carry over.
        bean.centerDesc = ""

        // Split a temperature unit off the center value
        centerValueStr.run {
            if (this.isNotEmpty()) {
                // For "23.5℃", centerValue becomes "23.5" and centerDesc becomes " ℃". Each branch
                // replaces in the original string, so the ℉ branch, running last, decides the
                // result when both symbols appear.
                if (this.contains("℃")) {
                    bean.centerDesc = " ℃";
                    bean.centerValue = centerValueStr.replace("℃", "");
                }

                if (this.contains("℉")) {
                    bean.centerDesc = " ℉";
                    bean.centerValue = centerValueStr.replace("℉", "");
                }
            }
        }

        val dataKey = bean.centerIconUI?.dataKey.orEmpty()

        val centerIcon = bean.getWidgetDataByDataKey(dataKey)
        if (centerIcon != null) {
            val centerIconValue = centerIcon.value
            if (centerIconValue != null) {
                // switchValue is cached even when the value is not in valueList, so the tap
                // handler can still step from it.
                bean.switchValue = centerIconValue
                val index = WidgetTemplateUtils.indexOfValue(bean.centerIconUI?.valueList, centerIconValue, -1)
                if (index != -1) {
                   bean.centerIconUI?.valueList?.getJSONObject(index)?.getString("icon")?.let {
                       bean.centerIcon = it
                   }
                }
            }
        }

        // The list lives in the bean across binds and would grow on every rebind without this
        // clear.
        bean.bottomStateStrs.clear()
        for (bottomStateUI in bean.bottomStateUIs) {
            // Hidden states are skipped rather than added as empty entries.
            if (bottomStateUI.isUiElementHide(bean.getDatas())) {
                continue
            }

            val getCurrentValueData = bean.getCurrentValueData(bottomStateUI)
            val name = getCurrentValueData?.getString("name")

            // A matched value entry's "name" is preferred, and the element's own text is the
            // fallback.
            if (name != null) {
                bean.bottomStateStrs.add(WidgetTemplateUtils.parseText(name))
            } else {
                bean.bottomStateStrs.add(bean.getText(bottomStateUI, 3))
            }
        }
    }

    /**
     * Each view is looked up once per holder, so bind can update it for every row the holder is
     * reused for.
     */
    init {
        animView = itemView.findViewById(R.id.iv_device_view)
        tvStatus = itemView.findViewById(R.id.tv_status)
        tvTemp = itemView.findViewById(R.id.tv_temp)
        tvTopLabel = itemView.findViewById(R.id.tv_top_label)
        tvBottomLabel = itemView.findViewById(R.id.tv_bottom_label)
        tvUnit = itemView.findViewById(R.id.tv_unit)
        ivIcon = itemView.findViewById(R.id.iv_icon)
    }
}
