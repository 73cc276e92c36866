/*
 * Keeps the state for the versioned list widget. The constructor reads the first UI element's data
 * key, title and hint key, and stores its configured items in allItems. Updates for the data key
 * narrow items to the configured entries the device reports. Updates for the hint key set
 * selectedValue, which then picks selectedItem from items. The widget is hidden whenever items
 * ends up empty.
 */
package com.evririo.melnovik.device.devicewidgets.configmutablelist

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigMutableListWidgetBeanV2(
    var version: String = "0",
    deviceWidgetEntity: DeviceWidgetEntity
) :
    BaseWidgetBean(deviceWidgetEntity) {

    var dataKey = ""
    var title = ""
    var hintDataKey = ""

    var selectedValue = ""
    var selectedItem: JSONObject? = null

    var items = mutableListOf<JSONObject>()
    var allItems = mutableListOf<JSONObject>()
    var spanMaxCount = 5

    init {
        JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)?.firstOrNull()?.let {
            dataKey = it.dataKey
            title = WidgetTemplateUtils.parseText(it.title?.defaultX)
            hintDataKey = WidgetTemplateUtils.parseText2DataKey(it.hint?.value)

            it.valueList?.forEach {
                allItems.add((it as JSONObject))
            }
            items.addAll(allItems)
            needHiddenView(items.size == 0)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        val isPrepare = super.needUpdateByAttr(dataKey, data)

        // Keys absent from the entity return the base result without touching items or the
        // selection.
        if (!deviceWidgetEntity.containsKey(dataKey)) {
            return isPrepare
        }

        if (this.dataKey == dataKey) {
            items.clear()
            if (allItems.isNotEmpty()) {
                // keep only the configured items whose value is reported in the data
                for (item in allItems) {
                    data.valueList?.forEach {
                        if ((it as JSONObject).getString("value") == item.getString("value")) {
                            items.add(item)
                        }
                    }
                }
            } else {
                data.valueList?.forEach {
                    val obj = (it as JSONObject)
                    items.add(obj)
                }
            }
            // If filtering leaves nothing, falls back to the full configured list; for example,
            // configured values A and B with a reported C yields items A and B.
            if (items.size == 0) {
                items.addAll(allItems)
            }
            needHiddenView(items.size == 0)
        }
        if (hintDataKey == dataKey) {
            selectedValue = data.getValue()
        }
        // Runs on every update for a present key, so selectedItem is re-resolved after items
        // change. With duplicate values the last match wins, and a value that matches nothing
        // leaves the previous selectedItem in place.
        if (selectedValue.isNotEmpty()) {
            for (item in items) {
                if (item.getString("value") == selectedValue) {
                    selectedItem = item
                }
            }
        }
        return super.needUpdateByAttr(dataKey, data) || true
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

}
