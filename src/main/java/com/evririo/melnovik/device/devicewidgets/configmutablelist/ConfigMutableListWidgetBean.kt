/*
 * Keeps the item list for a list widget bound to one data key. The constructor takes that key from
 * the first UI element and hides the widget. Each update for that key replaces items with the
 * reported value list and hides the widget only when that list is empty. ViewHolder reads items
 * and spanCount to build its grid.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigMutableListWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) :
    BaseWidgetBean(deviceWidgetEntity) {

    var dataKey = ""

    var items = mutableListOf<JSONObject>()
    val spanCount = 5

    init {
        JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)?.firstOrNull()?.let {
            dataKey = it.dataKey
            needHiddenView(true)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (this.dataKey == dataKey) {
            items.clear()
            data.valueList?.forEach {
                val obj = (it as JSONObject)
                items.add(obj)
            }
            needHiddenView(null == data.valueList?.firstOrNull())
        }
        // Always returns true, so a redraw is requested for every attribute, not only for the
        // bound key.
        return super.needUpdateByAttr(dataKey, data) || true
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

}
