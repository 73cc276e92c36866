/*
 * Reads the widget's UI element JSON into a title hint and a list of mode entries for the view
 * holder to show. Parsing happens once, when the bean is built.
 */
package com.evririo.melnovik.device.devicewidgets.acworkmodel

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2

class ACWorkModelWidgetBean constructor(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var uiElement: MutableList<UIElementV2> = mutableListOf()
    var titleHint = ""

    init {
        // Only entries keyed top_hint or mode_list are kept and all others are dropped. A null
        // parse result leaves both fields at their empty defaults.
        JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)?.forEach {
            when (it.key) {
                "top_hint" -> {
                    // If several top_hint entries appear, the last one wins.
                    titleHint = WidgetTemplateUtils.unwrapExpression(it.title.defaultX)
                }
                "mode_list" -> {
                    // mode_list entries keep their JSON order, and the view holder uses that order
                    // to fill its slots.
                    uiElement.add(it)
                }
            }
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }
}
