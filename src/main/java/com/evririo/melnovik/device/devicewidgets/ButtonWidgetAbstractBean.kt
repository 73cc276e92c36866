/*
 * Widget bean for buttons that step through a fixed list of values. A press looks up the current
 * value stored under the element's data key, picks the next entry in the element's value list
 * (wrapping round) and passes it to changeValues. getText uses the same value list to turn the
 * current value into a display name or icon, falling back to the first entry when nothing matches.
 */
package com.evririo.melnovik.device.devicewidgets

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.drabevan.sdk.rm.extra.page.control.widgets.CommonInfoValueListItem
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

open class ButtonWidgetAbstractBean(deviceFunctionEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceFunctionEntity) {


    var deviceFunctionEntity: DeviceWidgetEntity = deviceFunctionEntity
    /**
     * Parsed once, when the bean is built, from the entity's UI element JSON.
     */
    var uiElements: List<UIElement>? = JSON.parseArray(this.deviceFunctionEntity.getUiElement().toJSONString(), UIElement::class.java)


    fun changeBtnStatus(index: Int) {
        uiElements?.let {
            // Bounds check: index 2 needs at least 3 elements, and out-of-range indexes are
            // ignored without any effect.
            if (it.size >= index + 1) {
                changeBtnStatus(it[index])
            }
        }
    }

    fun changeBtnStatus(element: UIElement?) {
        if (element != null) {
            // With no stored data the current value is null, so no entry matches and the cycle
            // starts at the first entry.
            val data: WidgetData? = dataKey2DataMap[element.getDataKey()] as WidgetData?
            var value: CommonInfoValueListItem? = findNextValueListItem(element, element.getDataKey(), data?.getValue())
            value?.let {
                changeValues(element.getDataKey(), it.value, false)
            }

        }
    }

    // Returns the item after the one matching value, wrapping to the first
    private fun findNextValueListItem(element: UIElement?, attr: String?, value: String?): CommonInfoValueListItem? {
        if (attr.isNullOrEmpty() || element == null) return null
        // The value list is parsed again on every call.
        var values: List<CommonInfoValueListItem>? = JSON.parseArray(element.valueList.toJSONString(), CommonInfoValueListItem::class.java)
        if (values != null) {
            for (i in values.indices) {
                if (values[i].value == value) {
                    // Example: for values [off, on] with current "on" (index 1, the last one),
                    // this returns "off"; with current "off" it returns "on".
                    return if (i == values.size - 1) values.getOrNull(0) else values.getOrNull(i + 1)
                }
            }
        }
        // No match, including a null current value, gives the first entry; an empty or unparsable
        // list gives null.
        return if (values != null && values.size > 0) {
            values.getOrNull(0)
        } else null
    }

    override fun getIcon(e: Any?, commandStatus: Boolean): String {
        // Type 4 is the icon branch in getText.
        return getText(e, 4)
    }

    override fun getText(e: Any?, type: Int, commandStatus: Boolean): String {
        var uiElements: List<CommonInfoValueListItem>? = null
        var dataKey: CharSequence? = ""
        // Only UIElement and UIElementV2 carry a value list; any other type falls through to the
        // base implementation.
        if (e is UIElement) {
            uiElements = JSON.parseArray(e.valueList.toJSONString(), CommonInfoValueListItem::class.java)
            dataKey = e.dataKey
        } else if (e is UIElementV2) {
            uiElements = JSON.parseArray(e.valueList.toJSONString(), CommonInfoValueListItem::class.java)
            dataKey = e.dataKey
        }
        if (!dataKey.isNullOrEmpty() && uiElements.isNullOrEmpty().not()) {
            val data: WidgetData? = dataKey2DataMap[dataKey] as WidgetData?
            var value: CommonInfoValueListItem? = null
            data?.let {
                uiElements?.forEach {
                    // There is no break, so if several entries share the value, the last one wins.
                    if (it.value == data.getValue()) {
                        value = it
                    }
                }
            }
            // Type 1 gives the name and type 4 gives the icon, each taken from the first entry
            // when the current value has no match; other types use the base text.
            var result = when (type) {
                // name
                1 -> {
                    value?.name ?: uiElements?.firstOrNull()?.name
                }
                // icon
                4 -> {
                    value?.icon ?: uiElements?.firstOrNull()?.icon
                }
                else -> {
                    super.getText(e, type, commandStatus)
                }
            }
            // Every branch's result, including the base text, goes through parseTextPro.
            result = WidgetTemplateUtils.parseTextPro(result)
            return result
        }
        return super.getText(e, type, commandStatus)
    }

}
