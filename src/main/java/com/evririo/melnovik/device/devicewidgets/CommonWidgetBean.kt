/*
 * Widget bean built from the first UI element in the entity's element JSON. It keeps that
 * element's data key and a whole-number unit multiple. Incoming attribute updates set its disabled
 * and online flags.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

@Keep
class CommonWidgetBean(deviceWidgetEntity: DeviceWidgetEntity): BaseWidgetBean(deviceWidgetEntity) {

    /**
     * An empty UIElement stands in when parsing gives null or an empty list.
     */
    var infoUIElement = JSON.parseArray(uiElementStr, UIElement::class.java)?.firstOrNull() ?: UIElement()
    var dataKey: String = infoUIElement.dataKey
    var unitMultiple: Int = 0


    init {
        infoUIElement.unitMultiple?.let {
            // Only numeric strings are converted; anything else leaves unitMultiple at 0.
            if (it.isNotEmpty() && DateTimeUtils.isNumeric(it)) {
                unitMultiple = it.toInt()
            }
        }

    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        // The base result is ignored, and this overload always reports true.
        super.needUpdateByAttr(dataKey, data)
        if (this.dataKey == dataKey) {
            // Only a non-empty isDisable changes the flag: "1" disables the widget, and any other
            // non-empty value enables it.
            if (data.isDisable.isNullOrEmpty().not()) {
                isDisabled = data.isDisable == "1"
            }
        }
        return true
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        // "1" sets isOnLine to true and any other value sets it to false; this attribute always
        // returns true whatever the base returns.
        if (attr == "device_offline_status") {
            isOnLine = "1" == value
            super.needUpdateByUIElement(attr, value)
            return true
        }
        if (super.needUpdateByUIElement(attr, value).not()) {
            return false
        }
        return true
    }


}
