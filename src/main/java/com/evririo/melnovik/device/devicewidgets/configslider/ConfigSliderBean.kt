/*
 * Builds a slider widget's settings from the entity's UI element JSON. The first parsed element
 * supplies the data key, title and range, while ViewHolder later fills in the current value and
 * may replace the range.
 */
package com.evririo.melnovik.device.devicewidgets.configslider

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2

class ConfigSliderBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var title: String = ""
    var dataKey: String = ""
    var value: Int? = null
    var minValue: Int = 0
    var maxValue: Int = 0
    private var uiElement : UIElementV2? = null

    init {
        // Only the first array element is used. An empty array leaves uiElement null, so every
        // field keeps its default.
        uiElement = JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java).firstOrNull()
        uiElement?.let {
            dataKey = it.dataKey
            title = WidgetTemplateUtils.parseText(it.title.defaultX)
            // Non-numeric bounds fall back to 0, for example "abc" becomes 0. When both bounds are
            // 0, ViewHolder skips setRange because it needs max to exceed min.
            maxValue = it.maxValue.toIntOrNull() ?: 0
            minValue = it.minValue.toIntOrNull() ?: 0
        }
    }
}
