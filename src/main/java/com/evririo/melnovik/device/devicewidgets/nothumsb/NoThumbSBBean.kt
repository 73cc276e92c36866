/*
 * Model for a widget that shows a titled number with optional plus and minus buttons. Construction
 * copies the key, title, unit, range and step from the first UIElement parsed from uiElementStr,
 * and needUpdateByAttr later refreshes only value, which the view holder reads on each bind.
 */
package com.evririo.melnovik.device.devicewidgets.nothumsb

import android.text.TextUtils

import androidx.annotation.Keep

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

/***
 *
 * 需要呈现简单字符串和加减按钮的组件
 */
@Keep
class NoThumbSBBean(deviceWidgetEntity: DeviceWidgetEntity,
                    var showStepIcon: Boolean = true) : BaseWidgetBean(deviceWidgetEntity) {

    private var uiElement: UIElement? = null

    var value = 0f
    var title: String = ""
    var maxValue = 0f
    var minValue = 0f
    var step: Float = 1f
    var unit: String = ""
    var dataKey = ""//组件对应的数据键值

    init {
        // Only the first parsed element is used; if there is none, uiElement stays null and all
        // fields keep their defaults.
        uiElement = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)!!.firstOrNull()
        uiElement?.let {
            dataKey = it.dataKey
            title = WidgetTemplateUtils.parseText(it.title)
            maxValue = it.maxValue.toFloatOrNull() ?: 0f
            minValue = it.minValue.toFloatOrNull() ?: 0f
            unit = WidgetTemplateUtils.parseText(it.unit)
            step = NumberUtils.parseFloatOrDefault(it.step, 1f)
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // Returns true for any key this entity contains so the widget is refreshed, but value
        // changes only for its own dataKey.
        if (deviceWidgetEntity.containsKey(dataKey)) {
            if (TextUtils.equals(dataKey, this.dataKey)) {
                val value = NumberUtils.toFloatValue(data.value)
                this.value = value
            }
            return true
        }
        return false
    }

}
