/*
 * Reads the widget's UI element JSON into a left and a right display element, then turns each
 * incoming device attribute value into the main hint text of one of them. An update picks its
 * element by key, then either maps the raw value to a display name through that element's value
 * list, or scales it by the unit multiple and appends the unit, or shows it unchanged.
 */
package com.evririo.melnovik.device.devicewidgets

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.bean.InfoUIElement

/**
 * description : 两个展示项的模块
 */
class WidgetInfoTwoItem(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var leftUIInfo = InfoUIElement()
    var rightUIInfo = InfoUIElement()

    init {
        // Only an array of exactly two elements replaces the defaults; any other count leaves both
        // as empty InfoUIElement instances.
        val arrayList = JSON.parseArray(uiElementStr, InfoUIElement::class.java)
        if (arrayList.size == 2) {
            leftUIInfo = arrayList[0]
            rightUIInfo = arrayList[1]
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        var ret = super.needUpdateByUIElement(attr, value)
        if (!deviceWidgetEntity.containsKey(attr)) {
            return ret
        }
        // Any attribute that is not the right element's key falls to the left element, including
        // keys that match neither.
        var info = leftUIInfo
        if (rightUIInfo.key == attr) {
            info = rightUIInfo
        }
        // Value-list entries are JSON objects pairing "value" with "name"; when no entry matches,
        // the hint becomes an empty string.
        if (info.valueList != null && !info.valueList.isEmpty()) {
            var descStr = ""
            for (tmp in info.valueList) {
                if (tmp is JSONObject) {
                    val tmpObj = tmp
                    if (value == tmpObj.getString("value")) {
                        descStr = tmpObj.getString("name")
                        break
                    }
                }
            }
            info.setMainHint(descStr)
            ret = true
        } else {
            val divisor = info.unitMultiple
            if (!divisor.isBlank() && TextUtils.isDigitsOnly(info.unitMultiple)) {
                // Numeric values are shown divided by the unit multiple, followed by the unit
                val divisorValue = info.unitMultiple.toInt()
                if (TextUtils.isDigitsOnly(value)) {
                    // For example, value "1234" with unitMultiple "10" and unit "V" gives
                    // "123.4V". Non-digit input, such as "-5", leaves the hint unchanged, but the
                    // method still reports true.
                    val showValue = value.toInt().toFloat() / divisorValue
                    info.setMainHint("$showValue" + info.unit)
                }
            } else {
                // A blank or non-numeric multiple shows the raw value as is.
                info.setMainHint(value)
            }
            ret = true
        }
        return ret
    }
}
