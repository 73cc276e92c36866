/*
 * Widget bean that keeps the first two UI elements of the entity; the first also supplies a
 * next-page action. Before each data update reaches the base class, the incoming WidgetData is
 * given the display name from the matching element's value list. The base therefore sees name and
 * showName already set.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

@Keep
class CommonWidgetBeanV3(deviceWidgetEntity: DeviceWidgetEntity): BaseWidgetBean(deviceWidgetEntity) {


    var isDisable: Boolean = false
    var secondUIElement: UIElement? = null
    var firstUIElement: UIElement? = null
    var firstNextPage: String? = null


    init {

        val allUIElementList = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        // Elements past the second are ignored; with fewer than two elements the missing fields
        // stay null.
        allUIElementList.forEachIndexed {index, element ->
            when (index) {
                0 -> {
                    firstUIElement = element
                    firstNextPage = firstUIElement?.nextPageAction
                }
                1 -> {
                    secondUIElement = element
                }
            }
        }

    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        // This must run before super so the base handles data whose name is already filled in.
        getNameByValue(dataKey, data)
        return super.needUpdateByAttr(dataKey, data)
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }


    // Fills in the display name of the matching value from the element's value list
    private fun getNameByValue(attr: String, value: WidgetData) {
        var uiElement: UIElement? = null
        if (firstUIElement?.dataKey == attr) {
            uiElement = firstUIElement
        }
        // If both elements share the key, the second one is used.
        if (secondUIElement?.dataKey == attr) {
            uiElement = secondUIElement
        }
        uiElement?.valueList?.let {
            // The list is scanned in order and stops at the first match; with no match the data is
            // left as it was.
            for (i in 0 until it.size) {
                val data = it.getJSONObject(i)
                if (value.value == data.getString("value")) {
                    // Example: incoming value "2" matching entry {value:"2", name:"High"} sets
                    // name to "High" and showName to true.
                    value.name = data.getString("name")
                    value.showName = true
                    break
                }
            }
        }
    }


}
