/*
 * Holds the state of an enum-choice widget. The constructor parses the entity's uiElementStr and
 * reads the first UI element, taking its data key, its unwrapped description and its option
 * objects. When an attribute update arrives for that same key, needUpdateByAttr replaces
 * supportItems, stores the new value and picks the matching option as selectedItem, which the view
 * holder reads when it renders the widget.
 */
package com.evririo.melnovik.device.devicewidgets.configenum

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigEnumWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var selectedItem: JSONObject? = null
    var dataKey: String = ""
    var desc: String = ""
    var value: String = ""
    var items = mutableListOf<JSONObject>()
    var supportItems = mutableListOf<JSONObject>()
    var spanCount: Int = 5
    init {
        val elements = JsonUtils.parseFastJsonArray(this.uiElementStr, UIElementV2::class.java)
        // Only the first parsed element is read; a null or empty parse leaves dataKey and desc
        // empty and items empty.
        elements?.firstOrNull()?.let {
            dataKey = it.dataKey
            desc = WidgetTemplateUtils.unwrapExpression(it.desc?.value)
            it.valueList?.forEach { item ->
                val itemObject = item as JSONObject
                items.add(itemObject)
            }
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // Keys the entity does not contain return false; any other key returns true, but only a
        // key equal to this widget's dataKey changes state.
        if (!deviceWidgetEntity.containsKey(dataKey)) return false
        if (this.dataKey == dataKey) {
            supportItems.clear()
            data.valueList?.forEach {
                val itemObject = it as JSONObject
                supportItems.add(itemObject)
            }
            value = data.value
            items.forEach {
                // Each option's "value" string is compared with data.value; if none match,
                // selectedItem keeps its previous object, and if several match, the last one wins.
                if (it.getString("value") == data.value) {
                    selectedItem = it

                }
            }
        }
        return true
    }
}
