/*
 * Builds a two-slot widget from the JSON array of UI elements held by the base bean, keeping the
 * first two elements and their next-page actions. A keyed data update first resolves the value to
 * a display name, then defers to the base check; string attribute updates go straight to the
 * UI-element check.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

@Keep
class CommonWidgetBeanV4(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var firstUIElement: UIElement? = null
    var secondUIElement: UIElement? = null
    var firstNextPage: String? = null
    var secondNextPage: String? = null
    var isDisable : Boolean = false

    init {
        // Only indexes 0 and 1 are stored; extra elements are ignored, and missing ones leave
        // their fields null.
        val list = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        list.forEachIndexed { index, uiElement ->
            when (index) {
                0 -> {
                    firstUIElement = uiElement
                    firstNextPage = uiElement?.getNextPageAction()
                }
                1 -> {
                    secondUIElement = uiElement
                    secondNextPage = uiElement?.getNextPageAction()
                }
                else -> {}
            }
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        // Sets the data's name and showName in place before the base check runs.
        getNameByValue(dataKey, data)
        return super.needUpdateByAttr(dataKey, data)
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    private fun getNameByValue(dataKey: String, data: WidgetData) {
        /*数值-》模式名称*/
        var uiElement: UIElement? = null
        if (firstUIElement?.dataKey == dataKey) {
            uiElement = firstUIElement
        }
        // If both elements share the key, the second wins because it is checked last.
        if (secondUIElement?.dataKey == dataKey) {
            uiElement = secondUIElement
        }
        uiElement?.getValueList()?.let {
            for (i in 0 until it.size) {
                val valueDes = it.getJSONObject(i)
                // Stops at the first entry whose value matches; with no match, data stays
                // unchanged.
                if (data.value == valueDes.getString("value")) {
                    data.name = valueDes.getString("name")
                    data.showName = true
                    break
                }
            }
        }
    }
}
