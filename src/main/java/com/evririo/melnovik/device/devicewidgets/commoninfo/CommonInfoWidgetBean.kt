/*
 * Builds a widget bean from a device widget entity, using UI elements parsed from the inherited
 * uiElementStr JSON array.
 */
package com.evririo.melnovik.device.devicewidgets.commoninfo

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class CommonInfoWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var nextPage: String = ""
    var centerUI: UIElement? = null
    var stateUI: UIElement? = null

    init {
        nextPage = ""
        // The first element keyed "single_info" becomes the centre UI and the first keyed "status"
        // becomes the state UI. nextPage is the centre element's next-page action, or empty when
        // either is missing.
        JSON.parseArray(uiElementStr, UIElement::class.java).let {
            centerUI = it.find { it.key == "single_info" }
            stateUI = it.find { it.key == "status" }
            nextPage = centerUI?.nextPage?.action ?: ""
        }
    }
    /**
     * The base check still runs, but its result is dropped: an update is wanted only when the
     * entity contains dataKey.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // 需要更新：返回true
        return deviceWidgetEntity.containsKey(dataKey)
    }
}
