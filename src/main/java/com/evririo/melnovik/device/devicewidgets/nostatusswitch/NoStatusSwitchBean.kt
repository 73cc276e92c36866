/*
 * Turns a widget entity's UI-element JSON into display fields for a switch row. Only the first
 * parsed element is read, and an empty list leaves every field at its default, so the title stays
 * blank and the row remains a switch.
 */
package com.evririo.melnovik.device.devicewidgets.nostatusswitch

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class NoStatusSwitchBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var uiElement: UIElement? = null
    var title = ""
    var desc = ""
    var switchIconURI = ""
    var controlValue = ""
    var dataKey = ""
    var hideViewValue = ""
    var isSwitch = true
    init {
        // The !! throws if the parser returns null instead of a list.
        val uiList = JsonUtils.parseFastJsonArray<UIElement>(uiElementStr, UIElement::class.java)

        uiList!!.firstOrNull()?.let { element ->
            uiElement = element
            title = WidgetTemplateUtils.parseText(element.title)
            desc = WidgetTemplateUtils.parseText(element.desc)
            dataKey = element.dataKey
            // Only the first valueList entry is read, and an entry that is not a JSONObject leaves
            // the icon and value empty. The default-icon branch runs only when valueList is null
            // or empty, because the let block otherwise returns Unit, which is non-null.
            element.valueList?.firstOrNull()?.let { value ->
                if (value is JSONObject) {
                    switchIconURI = value.getString("icon") ?: ""
                    controlValue = value.getString("value") ?: ""
                }
            } ?: {
                // 如果没有配置valueList, 就使用默认图标
                switchIconURI = element.defaultIcon
            }.invoke()
            // A non-empty nextPageAction makes the row open another page instead of acting as a
            // toggle.
            if (!TextUtils.isEmpty(element.nextPageAction)) {
                //说明是到下一级页面
                isSwitch = false
            }
        }
    }
}
