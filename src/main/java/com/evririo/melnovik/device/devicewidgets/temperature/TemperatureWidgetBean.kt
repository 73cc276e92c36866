/*
 * Builds the state of a temperature widget that has plus and minus buttons. On construction it
 * parses the base class's UI element JSON string and uses the first element to fill the data key,
 * title, bounds, step size and each button's icon and value. ViewHolder later reads these fields,
 * overwrites the value and bounds, and sends changes.
 */
package com.evririo.melnovik.device.devicewidgets.temperature

import androidx.annotation.Keep

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2

@Keep
class TemperatureWidgetBean(deviceWidgetEntity: DeviceWidgetEntity): BaseWidgetBean(deviceWidgetEntity) {

    /**
     * Last reading parsed in ViewHolder.bind; stays null until a digits-only value arrives.
     */
    var value: Int? = null
    var dataKey = ""
    var title = ""
    var plusIconURI = ""
    var minusIconURI = ""
    var plusValue = ""
    var minusValue = ""
    var maxValue = 0
    var minValue = 0
    /**
     * Step size; null when the element's resolution is not an integer, in which case the buttons
     * send plusValue or minusValue as fixed values.
     */
    var resolution: Int? = null

    private var uiElement: UIElementV2? = null


    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value);
    }

    /**
     * Returns true for any attribute the entity holds, otherwise the base class answer.
     */
    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        var needUpdate = super.needUpdateByUIElement(attr, value)
        if (!deviceWidgetEntity.containsKey(attr)){
            return needUpdate
        }
        return true
    }

    init {
        val list = JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)
        uiElement = list!!.firstOrNull()
        uiElement?.let {
            dataKey = it.dataKey
            title = WidgetTemplateUtils.parseText(it.title.defaultX)
            // A non-numeric bound such as "abc" becomes 0.
            maxValue = it.maxValue.toIntOrNull() ?: 0
            minValue = it.minValue.toIntOrNull() ?: 0
            resolution = it.resolution.toIntOrNull()
            // First entry describes the plus button, second the minus button
            it.valueList?.forEachIndexed skip@{ index, item ->
                if (item !is JSONObject) {
                    // Skipped items still use up an index, so a non-object first entry leaves the
                    // plus button's icon and value empty.
                    return@skip
                } else {
                    when (index) {
                        0 -> {
                            plusIconURI = item.getString("icon")
                            plusValue = item.getString("value") ?: ""
                        }
                        1 -> {
                            minusIconURI = item.getString("icon")
                            minusValue = item.getString("value") ?: ""
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
