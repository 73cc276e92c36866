/*
 * Parses a remote-control widget's UI elements into a list of single buttons and one circular
 * panel. It keeps each button's name, icon and disabled state in step with the device data held by
 * the base bean. A button's name and icon come from the valueList entry whose value equals the
 * current data value, falling back to the first entry. needUpdateByAttr refreshes the matching
 * buttons when an attribute changes, and buttonClicked turns taps into values for changeValues.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigRemoteControlBean : BaseWidgetBean {

    var buttons: MutableList<ControlButtonBean> = ArrayList()
    var buttonUiElements: MutableList<UIElement> = ArrayList()
    var panelElement: UIElement? = null

    constructor(deviceWidgetEntity: DeviceWidgetEntity) : super(deviceWidgetEntity) {
        val elements = JSON.parseArray(deviceWidgetEntity.uiElement.toJSONString(), UIElement::class.java)
        for (element in elements) {
            // Elements with other keys are ignored. If several elements carry circle_btn, the last
            // one becomes the panel.
            when (element.key) {
                KEY_SINGLE_BTN -> {
                    buttonUiElements.add(element)
                }
                KEY_CIRCLE_BTN -> {
                    panelElement = element
                }
                else -> {
                }
            }
        }
        for (element in buttonUiElements) {
            buttons.add(
                ControlButtonBean(
                    getButtonName(element), getButtonIconName(
                        element
                    ), element.isUiElementDisabled, element
                )
            )
        }
    }

    /**
     * Only buttons whose element shares the incoming data's dataKey are refreshed. The bean
     * objects are changed in place, not replaced.
     */
    private fun updateButton(data: WidgetData) {
        for (bean in buttons) {
            if (data.dataKey == bean.data?.dataKey) {
                bean.name = getButtonName(bean.data!!)
                bean.iconName = getButtonIconName(bean.data!!)
                bean.isDisabled = bean.data!!.isUiElementDisabled(getDatas())
            }
        }
    }

    /**
     * A value supplied by the caller wins. Otherwise a one-entry valueList always sends its value,
     * and a two-entry list toggles: if the current value equals entry 0, entry 1 is sent, else
     * entry 0. An unknown current value therefore sends entry 0, and lists of any other length
     * send nothing.
     */
    fun buttonClicked(uiElement: UIElement, value: String?) {
        if (value != null) {
            changeValues(uiElement.dataKey, value)
            return
        }
        if (uiElement.valueList.size == 1) {
            changeValues(uiElement.dataKey, uiElement.valueList.getJSONObject(0).getString("value"))
        }
        if (uiElement.valueList.size == 2) {
            val currentValue = (dataKey2DataMap[uiElement.dataKey] as WidgetData?)?.value
            changeValues(
                uiElement.dataKey,
                if (currentValue == uiElement.valueList.getJSONObject(
                        0
                    ).getString("value")
                ) uiElement.valueList.getJSONObject(1)
                    .getString("value") else uiElement.valueList.getJSONObject(0)
                    .getString("value")
            )
        }
    }

    fun getButtonIconName(element: UIElement): String {
        val currentValue = (dataKey2DataMap[element.dataKey] as WidgetData?)?.value
        val size = element.valueList.size
        for (i in 0 until size) {
            val value = element.valueList.getJSONObject(i).getString("value")
            if (currentValue == value) {
                return element.valueList.getJSONObject(i).getString("icon")
            }
        }
        return element.valueList.getJSONObject(0).getString("icon")
    }

    fun getButtonName(element: UIElement): String {
        val currentValue = (dataKey2DataMap[element.dataKey] as WidgetData?)?.value
        val size = element.valueList.size
        for (i in 0 until size) {
            val value = element.valueList.getJSONObject(i).getString("value")
            if (currentValue == value) {
                return WidgetTemplateUtils.unwrapExpression(
                    element.valueList.getJSONObject(i).getString(
                        "name"
                    )
                )
            }
        }
        return WidgetTemplateUtils.unwrapExpression(
            element.valueList.getJSONObject(0).getString(
                "name"
            )
        )
    }

    /**
     * Values keep valueList order, so when passed to CircleControlPanelView.setButtonValues, entry
     * i answers area i (0 top, 1 right, 2 bottom, 3 left, 4 centre). Without a panel element the
     * list is empty.
     */
    public fun getCircleButtonValues(): List<String> {
        val list = panelElement?.valueList ?: return ArrayList()
        val values: MutableList<String> = ArrayList()
        val size = list.size
        for (i in 0 until size) {
            values.add(list.getJSONObject(i).getString("value"))
        }
        return values
    }

    fun isPanelEnable(): Boolean {
        // Without a panel element, the panel counts as enabled.
        return panelElement?.let { !it.isUiElementDisabled(getDatas()) } ?: true
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        // 找到对应的属性
        super.needUpdateByAttr(dataKey, data)
        // The base class result is discarded. Buttons are refreshed, and true is returned, only
        // when this widget's entity matches the key by its rule.
        if (deviceWidgetEntity.containsKeyWithRule(dataKey)) {
            updateButton(data)
            return true
        }
        return false
    }

    companion object {
        const val KEY_SINGLE_BTN = "single_btn"
        const val KEY_CIRCLE_BTN = "circle_btn"
    }
}
