/*
 * Holds the widget's UI elements, parsed from the base bean's JSON string, and decides whether an
 * attribute change should refresh the widget.
 */
package com.evririo.melnovik.device.devicewidgets.costenergy

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class CostEnergyBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var uiElement: MutableList<UIElement> = mutableListOf()

    init {
        if (uiElementStr.isNotBlank()) {
            uiElement = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        }

        // Any size other than three appends three blank elements, so the list always has at least
        // three: 0 becomes 3, 2 becomes 5, and 3 stays 3.
        if (uiElement.size != 3) {
            for (i in 1..3) {
                uiElement.add(UIElement())
            }
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        val needUpdateByUIElement = super.needUpdateByUIElement(attr, value)
        // Any attribute that is a key of the widget entity forces an update; otherwise the
        // superclass result decides.
        return if (!deviceWidgetEntity.containsKey(attr)) {
            needUpdateByUIElement
        } else {
            true
        }
    }
}
