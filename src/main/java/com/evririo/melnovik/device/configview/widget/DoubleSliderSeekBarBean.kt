/*
 * Holds the state of a seek bar row. The range comes from the entity's first UI element, progress
 * comes from attribute updates, and changeProgress sends new values through changeProp.
 */
package com.evririo.melnovik.device.configview.widget

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class DoubleSliderSeekBarBean(
    var deviceFunctionEntity: DeviceWidgetEntity,
    var type: Int
) : BaseWidgetBean(deviceFunctionEntity) {

    var minProgress = 0

    var maxProgress = 100

    var progress = 0


    /**
     * This is declared after min and max so that their initializers run first and do not overwrite
     * the values set in the also block. A missing maxValue gives a maximum of 100.
     */
    var uiElements: List<UIElement>? = JSON.parseArray(
        deviceFunctionEntity.uiElement.toJSONString(),
        UIElement::class.java
    )
        .also {
            it?.firstOrNull()?.also { element ->
                minProgress = NumberUtils.parseInt(element.minValue)
                maxProgress = NumberUtils.parseIntOrDefault(element.maxValue, 100)
            }
        }


    fun changeProgress(i: Int) {
        var dataKey = deviceFunctionEntity.uiElement.getJSONObject(0).getString("dataKey")
        // If the first element has no usable dataKey, the fixed default key is used.
        if(dataKey.isNullOrBlank()) {
            dataKey = "1.1.85"
        }
        changeProp(
            dataKey,
            "$i"
        )
    }

    /**
     * 判断是否需要根据一个属性去更新该组件
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        if (!deviceFunctionEntity.containsKey(attr)) {
            return false
        }
        // Decimal values are cut to an int, so "42.7" gives 42.
        progress = if (NumberUtils.isDecimal(value)) {
            NumberUtils.parseDecimal(value).toInt()
        } else {
            NumberUtils.parseInt(value)
        }
        return true
    }

}
