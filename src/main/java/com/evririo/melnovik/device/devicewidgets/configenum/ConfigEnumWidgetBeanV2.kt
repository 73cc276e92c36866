/*
 * Holds the state of an enum-choice widget built from the first parsed UIElement. It keeps that
 * element, its data key, its unwrapped title, the expression content of its raw hint as
 * hintDataKey, and its option objects. Every update hook here returns true and changes no field.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigEnumWidgetBeanV2(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var selectedItem: JSONObject? = null
    var dataKey: String = ""
    var title: String = ""
    var hintDataKey: String = ""
    var items = mutableListOf<JSONObject>()
    var spanMaxCount: Int = 5
    var mainUiElement: UIElement? = null

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        return true
    }

    /**
     * The string-attribute overload delegates to needUpdateByUIElement, which returns true for any
     * input.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    /**
     * This block runs after the property initializers declared above it, so items already exists
     * when options are added.
     */
    init {
        val elements = JsonUtils.parseFastJsonArray(this.uiElementStr, UIElement::class.java)
        // An empty or unparseable uiElementStr leaves mainUiElement null and every other field at
        // its default.
        elements?.firstOrNull()?.let {
            mainUiElement = it
            dataKey = it.dataKey
            title = WidgetTemplateUtils.unwrapExpression(it.title)
            hintDataKey = WidgetTemplateUtils.extractExpressionContent(it.rawHint)
            it.valueList?.forEach { item ->
                val itemObject = item as JSONObject
                items.add(itemObject)
            }
        }
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        return true
    }
}
