/*
 * Wraps a device widget entity and parses the first entry of its uiElement list into a UIElement
 * for the image row to read.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class DeviceImageBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var uiElement: UIElement? = null

    init {
        // Only the first uiElement entry is parsed, and any later entries are ignored.
        uiElement = JSON.parseObject(deviceWidgetEntity.uiElement?.firstOrNull()?.toString() ?: "", UIElement::class.java)
    }
}
