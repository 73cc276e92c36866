/*
 * Holds the state of a vertical list widget. The data key and next-page action come from the first
 * UI element parsed out of uiElementStr, and the widget starts hidden once such an element exists.
 * needUpdateByAttr refills items when the incoming data key matches. It keeps the view shown only
 * while the value list has a non-null first entry. Updates by attribute name and string value are
 * passed to needUpdateByUIElement.
 */
package com.evririo.melnovik.device.devicewidgets.showverticallist

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ShowVerticalListWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    private var dataKey: String = ""

    private var nextPage: String = ""

    private var items = mutableListOf<JSONObject>()

    init {
        val list = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        list?.firstOrNull()?.let {
            dataKey = it.getDataKey()
            nextPage = it.getNextPageAction()
            needHiddenView(true)
        }
    }

    fun getNextPage(): String {
        return nextPage
    }

    fun setNextPage(nextPage: String) {
        this.nextPage = nextPage
    }

    fun getDataKey(): String {
        return dataKey
    }

    fun setDataKey(dataKey: String) {
        this.dataKey = dataKey
    }

    fun getItems(): MutableList<JSONObject> {
        return items
    }

    fun setItems(items: MutableList<JSONObject>) {
        this.items = items
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (this.dataKey == dataKey) {
            // Clearing first makes an update replace the list instead of appending to it. Each
            // entry is cast to JSONObject, so a non-object entry throws ClassCastException.
            items.clear()
            data.valueList?.forEach {
                items.add(it as JSONObject)
            }
            needHiddenView(data.valueList?.firstOrNull() == null)
        }
        super.needUpdateByAttr(dataKey, data)
        // Returns true whether or not the key matched.
        return true
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }
}
