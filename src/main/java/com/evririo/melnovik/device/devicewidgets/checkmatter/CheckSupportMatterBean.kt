/*
 * Builds a widget bean from a device entity and keeps the data key used to look up the
 * support-matter widget data.
 */
package com.evririo.melnovik.device.devicewidgets.checkmatter

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class CheckSupportMatterBean(deviceWidgetEntity: DeviceWidgetEntity) :
    BaseWidgetBean(deviceWidgetEntity) {

    var uiElement: UIElement? = null
    var supportMatterDataKey: String? = null

    init {
        // The data key of the last UI element is kept
        JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)?.forEach {
            supportMatterDataKey = it.dataKey
        }
    }

}
