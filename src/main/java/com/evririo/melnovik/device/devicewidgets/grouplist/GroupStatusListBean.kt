/*
 * Holds the list and title UI elements of a device widget, which the constructor parses from the
 * widget's UI element JSON array so that they are ready when the bean is bound.
 */
package com.evririo.melnovik.device.devicewidgets.grouplist

import androidx.annotation.Keep

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

@Keep
class GroupStatusListBean(var deviceFunctionEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceFunctionEntity) {

    var titleEle = UIElement()
    var listEle = UIElement()

    init {
        // The first UI element describes the list, the second one the title.
        var index = 0
        // The `!!` throws if parsing returns null or an entry is null; with fewer than two entries
        // the missing element keeps its empty default, and any entries after the second are
        // ignored.
        val parseFastJsonArray = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)!!
        parseFastJsonArray.forEach {
            when (index) {
                0 -> listEle = it!!
                1 -> titleEle = it!!
                else -> {
                }
            }
            index++
        }
    }
}
