/*
 * Renders one device widget card from a BgIconListTextControlBean: a background icon, a center
 * value with a unit, a center icon and a row of bottom status texts. bind first calls updateData,
 * which fills the bean's display fields (bgIcon, onOff, centerValue, centerDesc, switchValue,
 * centerIcon, bottomStateStrs) from the bean's widget data. bind then sets each view's visibility,
 * text and color from those fields. A tap on the background icon sends the next center-icon value
 * through the bean, using the device from the view model. The click handler reads the bean stored
 * by the last bind, so clicks do nothing until bind has run once.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.LMTextUtils

class ViewHolder(itemView: View, var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {

    //背景图标
    var animView: ImageView = itemView.findViewById<ImageView>(R.id.iv_device_view)

    //底部数据
    var tvStatus: TextView = itemView.findViewById(R.id.tv_status)

    //中间数据
    var tvTemp: TextView = itemView.findViewById(R.id.tv_temp)

    //单位
    var tvUnit: TextView = itemView.findViewById(R.id.tv_unit)

    //中间图标
    var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

    /**
     * Set by bind and read by onClickListener at click time, so a click always acts on the most
     * recently bound bean.
     */
    var dataBean: BgIconListTextControlBean? = null

    fun bind(bean: BgIconListTextControlBean) {
        // updateData must run before the checks below, because it writes the bgIcon, centerValue,
        // centerDesc, centerIcon and bottomStateStrs fields they read.
        dataBean = bean
        // 更新数据
        updateData(bean)

        //背景图标显示
        if (bean.bgIcon.isNotEmpty()) {
            animView.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(animView, bean.bgIcon)
        } else {
            animView.visibility = View.GONE
        }

        //中间数据显示
        if (bean.centerValue.isNotEmpty()) {
            tvTemp.visibility = View.VISIBLE
            tvTemp.text = DateTimeUtils.trimTrailingZeros(bean.centerValue)
            // Numeric values get large text (50sp) and other text gets 24sp, so a short reading
            // stands out while a longer phrase still fits.
            val currentFontSize = if (DateTimeUtils.isValidNumberValue(bean.centerValue)) 50 else 24
            tvTemp.textSize = currentFontSize.toFloat()
        } else {
            tvTemp.visibility = View.GONE
        }

        //单位显示
        if (bean.centerDesc.isNotEmpty()) {
            tvUnit.visibility = View.VISIBLE
            tvUnit.text = bean.centerDesc
        } else {
            // INVISIBLE rather than GONE keeps the unit's space reserved, so the center value does
            // not shift when there is no unit.
            tvUnit.visibility = View.INVISIBLE
        }

        //中间图标显示
        if (bean.centerIcon.isNotEmpty()) {
            ivIcon.visibility = View.VISIBLE
            ImageViewUtils.setIconImage(ivIcon, bean.centerIcon)
        } else {
            ivIcon.visibility = View.GONE
        }

        //bindViewClickListener
        if (bean.controllable) {
            // Only the background icon takes taps; clearing the listener stops a recycled view
            // from keeping the handler of a controllable item.
            animView.setOnClickListener(onClickListener)
        } else {
            animView.setOnClickListener(null)
        }
        if (bean.bottomStateStrs.size > 0) {
            tvStatus.text = LMTextUtils.createBottomStateText(bean.bottomStateStrs)
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }

        val dataSource: JSONArray? = bean.centerValueUI?.valueList
        val dataCount: Int = if (dataSource == null) {
            0
        } else {
            dataSource.size
        }
        if (dataCount > 0) {
            // onOff holds the index that updateData matched in the background value list; any
            // index other than 0 grays the text unless the center value counts as selected.
            if (bean.onOff != 0 && !bean.centerValueSelected()) {
                updateCenterTextColor(R.color.color_b5b8bd)
            } else {
                updateCenterTextColor(R.color.color_7096E5)
            }
        } else {
            // With no value list, centerValueUI checks its disabled rule against the bean's data;
            // with no centerValueUI at all, the text keeps the default color.
            if (bean.centerValueUI != null) {
                if (bean.centerValueUI!!.isUiElementDisabled(bean.getDatas())) {
                    updateCenterTextColor(R.color.color_b5b8bd)
                } else {
                    updateCenterTextColor(R.color.color_7096E5)
                }
            } else {
                updateCenterTextColor(R.color.color_7096E5)
            }
        }
        // 当前开关值与第一个候选值比较（结果未使用）
        val iconValue = bean.switchValue
        if (iconValue != null && iconValue.isNotEmpty()) {
            val controlValue = bean.switchValue
            val centerDataSource: JSONArray? = bean.centerIconUI?.valueList
            val centerValue = WidgetTemplateUtils.getValueAt(centerDataSource,0,"0")
            controlValue == centerValue
        }

    }

    /**
     * Computes the value after switchValue in the center icon's value list and writes it under
     * that list's data key. Nothing is sent when there is no bound bean, no centerIconUI or no
     * device entity.
     */
    val onClickListener = View.OnClickListener {
        //控制视图
        val iconUI = dataBean?.centerIconUI
        iconUI?.let { tmpUI ->
            viewModel.deviceEntityLiveData?.value?.let { device ->
                dataBean?.changeValues(device.did, tmpUI.dataKey, WidgetTemplateUtils.getNextValue(dataBean?.switchValue, tmpUI.valueList, 0, "0"))
            }
        }
    }

    //      更新中间文字颜色
    fun updateCenterTextColor(id: Int) {
        // The number and unit always share one color.
        tvTemp.setTextColor(tvTemp.context.resources.getColor(id))
        tvUnit.setTextColor(tvTemp.context.resources.getColor(id))
    }

    fun updateData(bean: BgIconListTextControlBean) {
        val bgDataKey = bean.bgImageUI?.icon?.key ?: ""
        val bgData = bean.getWidgetDataByDataKey(bgDataKey)
        bgData?.value?.let { bgValue ->
            val index = WidgetTemplateUtils.indexOfValue(bean.bgImageUI?.valueList, bgValue, -1)
            // -1 means the value is not in the list, and then onOff and bgIcon keep the values
            // from an earlier call.
            if (index != -1) {
                bean.onOff = index
                bean.bgImageUI?.valueList?.getJSONObject(index)?.getString("icon")?.let { icon ->
                    bean.bgIcon = icon
                }
            }
        }

        //中间数据
        val prefixedContentExpression = bean.centerValueUI?.rawHint ?: ""
        val expressionContent = WidgetTemplateUtils.extractExpressionContent(prefixedContentExpression)
        //获取带有单位的数据
        bean.centerValue = bean.getText(bean.centerValueUI, 3)
        //获取单位
        val centerValue = bean.centerValue
        if (centerValue.isNotEmpty()) {
            // Moves a temperature sign out of the value into the unit, with a leading space. For
            // example, "25.5℃" becomes centerValue "25.5" and centerDesc " ℃". If neither sign is
            // present, centerDesc keeps its earlier value.
            if (centerValue.contains("\u2103"))//℃ ℉
            {
                bean.centerDesc = " \u2103"
                bean.centerValue = centerValue.replace("\u2103", "")
            }
            if (centerValue.contains("\u2109"))//℃ ℉
            {
                bean.centerDesc = " \u2109"
                bean.centerValue = centerValue.replace("\u2109", "")
            }
        }

        //图标数据
        val dataKey = bean.centerIconUI?.dataKey ?: ""
        val widgetData = bean.getWidgetDataByDataKey(dataKey)
        widgetData?.value?.let { value ->
            bean.switchValue = value
            val index = WidgetTemplateUtils.indexOfValue(bean.centerIconUI?.valueList, value, -1)
            if (index != -1) {
                bean.centerIconUI?.valueList?.getJSONObject(index)?.getString("icon")?.let { icon ->
                    bean.centerIcon = icon
                }
            }
        }
        //底部状态数据
        bean.bottomStateStrs.clear()
        //隐藏不需要显示的UI
        bean.bottomStateUIs.removeAll { it.isUiElementHide(bean.getDatas()) }
        for (element in bean.bottomStateUIs) {
            //显示数据
            val currentValueData: JSONObject? = bean.getCurrentValueData(element)
            if (currentValueData != null) {
                // A "name" in the current value data takes priority over the element's text;
                // continue skips the fallback below.
                val nameExpression = currentValueData.getString("name")
                if (nameExpression != null) {
                    val name = WidgetTemplateUtils.unwrapExpression(nameExpression)
                    bean.bottomStateStrs.add(name)
                    continue
                }
            }
            //没有名称时使用元素文本
            val payload = bean.getText(element, 3)
            bean.bottomStateStrs.add(payload)
        }

    }
}
