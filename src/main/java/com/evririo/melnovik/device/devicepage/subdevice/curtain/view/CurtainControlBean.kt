/*
 * Holds the state of one curtain control widget around a DeviceWidgetEntity. updateAttr parses
 * incoming values into currentValue, and ViewHolder reads height to resize its row.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity

class CurtainControlBean(
        var deviceFunctionEntity: DeviceWidgetEntity
) : BaseWidgetBean(deviceFunctionEntity) {
    var currentValue = 0 // 0- 100
    var minValue = 0
    var maxValue = 100
    var hint = "已打开0%"
    var height = -1

    fun updateAttr(attr: String = "", value: String = "") {
        try {
            // attr is ignored. A non-integer value throws here and leaves currentValue unchanged.
            currentValue = value.toInt()

        } catch (e : Exception) {
            // 非数字的值忽略
        }
    }
}
