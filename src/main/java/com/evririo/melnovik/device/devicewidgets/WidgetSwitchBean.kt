/*
 * Takes the first UI element of the widget as the switch's source for its data key, title,
 * description, value list and hide value. On each attribute update it records the value for its
 * own data key. It then shows or hides the view, depending on whether that value equals the
 * configured hide value.
 */
package com.evririo.melnovik.device.devicewidgets

import com.alibaba.fastjson.JSONArray
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

class WidgetSwitchBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var dataKey = ""

    var title = ""

    var desc = ""

    var value = ""

    var valueList = JSONArray()

    var hideViewValue = ""

    var uiElement: UIElement? = null

    init {
        // A null or empty result leaves every field at its empty default.
        val elements = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        if (elements != null) {
            elements.firstOrNull()?.let { element ->
                uiElement = element
                dataKey = element.dataKey
                hideViewValue = element.hiddenViewValue
                title = WidgetTemplateUtils.parseText(element.title)
                desc = WidgetTemplateUtils.parseText(element.desc)
                valueList = element.valueList
            }
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        // The base result is ignored: the method returns false only when the entity lacks the
        // attribute, and true otherwise, even when the attribute is not this switch's key.
        super.needUpdateByAttr(attr, value)
        if (!deviceWidgetEntity.containsKey(attr)) {
            return false
        }
        if (dataKey == attr) {
            this.value = value
        }
        if (dataKey == attr) {
            // An empty hide value never hides the view; with a hide value of "0", an update of "0"
            // hides it and "1" shows it again.
            if (hideViewValue.isNotEmpty() && value == hideViewValue) {
                needHiddenView(true)
            } else {
                needHiddenView(false)
            }
        }
        return true
    }

}
