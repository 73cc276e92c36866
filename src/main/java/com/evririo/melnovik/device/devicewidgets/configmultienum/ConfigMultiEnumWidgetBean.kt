/*
 * Holds the state of a multi-enum widget built from a device widget entity. The init block takes
 * the first UI element parsed from uiElementStr and fills dataKey, desc and the full option list
 * items from it. Later attribute updates for that same key replace value and rebuild selectItems.
 */
package com.evririo.melnovik.device.devicewidgets.configmultienum

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigMultiEnumWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var dataKey: String = ""

    var desc: String = ""

    var value: String = ""

    var selectItems: MutableList<JSONObject> = mutableListOf()

    var items: MutableList<JSONObject> = mutableListOf()

    var storeSeleItems: MutableList<JSONObject> = mutableListOf()

    var spanMaxCount: Int = 5

    /**
     * Always returns true whether or not the key matches; only a matching key changes value and
     * selectItems.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        if (this.dataKey == dataKey) {
            value = data.value
            selectItems.clear()
            data.valueList?.let {
                it.forEach { obj ->
                    selectItems.add(obj as JSONObject)
                }
            } ?: kotlin.run {
                val map = JSONObject()
                map["value"] = data.value
                selectItems.add(map)
            }
        }
        return true
    }

    /**
     * String attribute updates are handed to needUpdateByUIElement.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block comes after the fields above;
     * items must already exist before options are added to it.
     */
    init {
        // If parsing yields null or an empty list, dataKey, desc and items all keep their empty
        // defaults.
        val elements = JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)
        elements?.let {
            it.firstOrNull()?.let { element ->
                dataKey = element.dataKey
                desc = WidgetTemplateUtils.parseText(element.desc?.value)
                element.valueList?.let {
                    it.forEach { obj ->
                        items.add(obj as JSONObject)
                    }
                }
            }
        }
    }
}
