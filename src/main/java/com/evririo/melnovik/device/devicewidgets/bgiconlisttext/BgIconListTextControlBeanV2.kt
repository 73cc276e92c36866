/*
 * Holds the same card state as BgIconListTextControlBean, read from a widget entity's UI element
 * JSON, and adds optional top and bottom label elements. A single constructor pass routes each
 * element by key and accepts center_label as another name for the center element, while version
 * picks the icon or the value reading of it. Callers then read the fields and use the value
 * lookups and update checks, which follow the same rules as that bean.
 */
package com.evririo.melnovik.device.devicewidgets.bgiconlisttext

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.UIElementV2

class BgIconListTextControlBeanV2(var version: String, var controllable: Boolean, deviceWidgetEntity: DeviceWidgetEntity): BaseWidgetBean(deviceWidgetEntity) {
    var bgIcon: String = ""
    var onOff: Int = -1
    var centerIconUI: UIElement?= null
    var centerIcon: String = ""
    var switchValue: String = ""
    var centerValue: String = ""
    var centerDesc: String = ""
    var bottomStateUIs: MutableList<UIElement> = ArrayList()
    var bottomStateStrs: MutableList<String> = ArrayList()
    var centerValueUI: UIElement ?= null
    var loopAnim = false
    var bgImageUI: UIElement ?= null
    var topLabelUI: UIElement? = null
    var bottomLabelUI: UIElement? = null

    init {
        // 动态数据解析
        var uiElements = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        uiElements?.let {
            for (uiElement in uiElements) {
                // Label elements are kept whole, and no text or icon is derived from them here.
                when (uiElement.key) {
                    "top_label" -> {
                        this.topLabelUI = uiElement
                    }
                    "bottom_label" -> {
                        this.bottomLabelUI = uiElement
                    }
                    "bg_image" -> {
                        this.bgImageUI = uiElement
                        this.bgIcon = uiElement.icon.defaultVal
                    }
                    "center_info", "center_label" -> {
                        when (version) {
                            "0" -> {
                                this.centerIconUI = uiElement
                                this.centerIcon = uiElement.icon?.defaultVal ?: ""
                            }
                            "1" -> {
                                this.centerValueUI = uiElement
                                this.centerValue = getText(uiElement, 3)
                                this.centerDesc = getText(uiElement, 2)
                            }
                        }
                    }
                    "bottom_state" -> {
                        // bottomStateUIs gets one entry per bottom_state element, while
                        // bottomStateStrs grows only for non-empty hints, so a missing hint shifts
                        // the index of every later title.
                        bottomStateUIs.add(uiElement)
                        val hint = uiElement.hint
                        if (hint != null && hint.isNotEmpty()) {
                            val title = WidgetTemplateUtils.unwrapExpression(hint)
                            bottomStateStrs.add(title)
                        }
                    }
                }
            }
        }
    }

    private fun getCurrentValueData(uiElement: UIElementV2, dataKey: String?, value: String?): JSONObject? {
        // A dataKey mismatch returns null without scanning; otherwise the first entry whose
        // "value" equals value is returned.
        if (uiElement.dataKey == dataKey) {
            for (obj in uiElement.valueList ?: JSONArray()) {
                if (obj is JSONObject && obj.getString("value") == value) {
                    return obj
                }
            }
        }
        return null
    }

    fun getCurrentValueData(bottomState: UIElement): JSONObject? {
        // The key comes from the raw hint expression only for an empty non-null dataKey, and a
        // null dataKey is still used for the data lookup.
        var dataKey = if (bottomState.dataKey != null && bottomState.dataKey.isEmpty()) {
            WidgetTemplateUtils.extractExpressionContent(bottomState.rawHint)
        } else {
            bottomState.dataKey
        }
        val dataValue = getWidgetDataByDataKey(dataKey)?.value
        // The scan stops at the first entry whose "value" equals the current data value, and a
        // missing valueList or no match yields null.
        for (obj in bottomState.valueList ?: JSONArray()) {
            if (obj is JSONObject && obj.getString("value") == dataValue) {
                return obj
            }
        }
        return null
    }

    fun centerValueSelected ():Boolean {
        if (centerValueUI != null) {
            val valueList = centerValueUI!!.valueList
            if (valueList != null) {
                // The current value is read from dataKey2DataMap under the center element's
                // dataKey, and indexOfValue is given -1 as its fallback index.
                val indexOfValue = WidgetTemplateUtils.indexOfValue(valueList, dataKey2DataMap[centerValueUI?.dataKey]?.value, -1)
                if (indexOfValue >= 0) {
                    val jsonObject = valueList.getJSONObject(indexOfValue)
                    // A state of "1" or higher counts as selected; for example, "0" returns false.
                    return NumberUtils.parseInt(jsonObject.getString("state")) >= 1
                }
            }
        }
        return false
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        // Attribute changes follow the UI element rule below.
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        val superValue = super.needUpdateByUIElement(attr, value)
        // Returns true whenever deviceWidgetEntity contains attr and the parent's answer
        // otherwise, and the parent is called in both cases.
        return if (!deviceWidgetEntity.containsKey(attr)) superValue else true
    }
}
