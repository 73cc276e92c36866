/*
 * Holds the state of a two-part curtain widget. An incoming device attribute is mapped to a ui
 * element key through the entity's uiElement array, and the value is stored as either the
 * animation duration or the open percentage. Each percentage update also increments a counter.
 * needUpdateByAttr returns false only when the entity does not contain the attribute.
 */
package com.evririo.melnovik.device.configview.widget

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

class BipartiteCurtainBean(deviceFunctionEntity:DeviceWidgetEntity,var type:Int): BaseWidgetBean(deviceFunctionEntity) {
    var deviceFunctionEntity: DeviceWidgetEntity = deviceFunctionEntity
    var currentPercent:Int = 0 // 开窗进度， 这个数值来自设备属性
    var updateTime = 0 //更新次数，每更新一次就改一次
    var animDuration:Long = 4 //动画时长， 来自属性

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        super.needUpdateByAttr(attr, value)
        var bind = deviceFunctionEntity.containsKey(attr)
        if (!bind) {
            return false
        }
        var key:String? = null
        // If several elements share the dataKey, the last match wins. With no match, key stays
        // null, so nothing changes but true is still returned.
        for (i in 0 until deviceFunctionEntity.uiElement.size) {
            val element = deviceFunctionEntity.uiElement.getJSONObject(i)!!
            if (element.getString("dataKey") == attr ) {
                key =element.getString("key")
            }
        }
        key?.let {
            if (key == KEY_ANIMATION_DURATION) {
                animDuration = NumberUtils.parseLong(value)

            }else if (key == KEY_CURRENT_VALUE) {
                updateTime += 1
                currentPercent = NumberUtils.parseInt(value)
            }
        }
        return true
    }
    companion object {
        val KEY_CURRENT_VALUE = "current_value"
        val KEY_ANIMATION_DURATION = "animation_duration"
    }
}
