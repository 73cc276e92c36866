/*
 * Builds the model for the offline-info widget, which starts hidden and shows only the first UI
 * element parsed from its configuration. When the "device_offline_status" attribute arrives, it
 * records the online state and shows the view only while the device is offline. The base class
 * handles all other attributes.
 */
package com.evririo.melnovik.device.devicewidgets.offlineinfo

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class OfflineWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var infoUIElement: UIElement = UIElement()
    var dataKey: String = ""
    
    init {
        needHiddenView(true)
        val uiEle: MutableList<UIElement>? =
            JSON.parseArray(uiElementStr, UIElement::class.java)
        // A null or empty parse result falls back to a default UIElement, so the binder can read
        // infoUIElement without null checks.
        infoUIElement = uiEle?.firstOrNull() ?: UIElement()
    }

    /**
     * Attribute updates go through needUpdateByUIElement, so both paths share the offline-status
     * handling.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        val updated = super.needUpdateByUIElement(attr, value)
        if (attr == "device_offline_status") {
            // Only "1" counts as online; any other value, including an empty one, shows the view.
            isOnLine = "1" == value
            // The offline info is only shown while the device is offline
            if (isOnLine)  needHiddenView(true) else needHiddenView(false)
            return true
        }
        return updated
    }

}
