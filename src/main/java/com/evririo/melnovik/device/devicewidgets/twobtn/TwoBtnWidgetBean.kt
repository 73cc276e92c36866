/*
 * Splits a widget entity's UI elements into a left and a right button by their position in the
 * list.
 */
package com.evririo.melnovik.device.devicewidgets.twobtn

import com.alibaba.fastjson.JSON
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.ButtonWidgetAbstractBean
import com.evririo.melnovik.device.devicewidgets.UIElement

class TwoBtnWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) :
    ButtonWidgetAbstractBean(deviceWidgetEntity) {

    var leftControlEle: UIElement? = null
    var rightControlEle: UIElement? = null

    /**
     * Elements are round-tripped through fastjson to get typed UIElement objects. With one element
     * only the left side is set, and any elements beyond the second are ignored.
     */
    init {
        // first element is the left button, second the right one
        JSON.parseArray(
            JSON.toJSONString(deviceWidgetEntity.uiElement),
            UIElement::class.java
        ).forEachIndexed { index, it ->
            when (index) {
                0 -> {
                    leftControlEle = it
                }
                1 -> {
                    rightControlEle = it
                }
            }
        }
    }
}
