/*
 * Holds one grid button's label, icon name and disabled flag, plus the UIElement that a tap on it
 * reports.
 */
package com.evririo.melnovik.device.devicewidgets.configremotecontroller

import com.evririo.melnovik.device.devicewidgets.UIElement

class ControlButtonBean(var name:String = "", var iconName:String = "", var isDisabled: Boolean, var data: UIElement? = null) {
}
