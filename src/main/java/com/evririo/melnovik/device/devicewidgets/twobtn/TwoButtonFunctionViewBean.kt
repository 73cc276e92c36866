/*
 * Picks the left and right button elements of a widget entity by each element's key rather than by
 * its position.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import com.alibaba.fastjson.JSON
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.ButtonWidgetAbstractBean
import com.evririo.melnovik.device.devicewidgets.UIElement

class TwoButtonFunctionViewBean(deviceWidgetEntity: DeviceWidgetEntity) :
    ButtonWidgetAbstractBean(deviceWidgetEntity) {

    var leftControlEle: UIElement? = null
    var rightControlEle: UIElement? = null

    init {
        // Keys other than "left" and "right" are skipped, and a missing key leaves that side null.
        // If a key repeats, the later element wins.
        JSON.parseArray(
            JSON.toJSONString(deviceWidgetEntity.uiElement),
            UIElement::class.java
        ).forEachIndexed { index, it ->
            when(it.key) {
                "left" -> { leftControlEle = it}
                "right" -> { rightControlEle = it}
            }
        }

    }

}
