/*
 * Builds the view state for a multi-status switch row from the first UI element parsed out of the
 * widget's element JSON, and caches the latest value reported for its data key so that a tap can
 * send that value back to the device.
 */
package com.evririo.melnovik.device.devicewidgets.multistatusswitch

import android.text.TextUtils
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class MultiStatusSwitchBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {
    var title = ""
    var switchIconURI = ""
    var controlValue = ""
    var dataKey = ""
    var hideViewValue = ""
    var isSwitch = true
    var uiElement: UIElement? = null


    init {
        val list =
            JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        // Only the first parsed element is used; an empty list leaves every field at its default,
        // and the !! throws if the parse returns null.
        list!!.firstOrNull()?.let {
            uiElement = it
            title = WidgetTemplateUtils.parseText(it.title)
            dataKey = it.dataKey
            // Any non-empty next-page action turns the row into a navigation row, so ViewHolder
            // attaches the click to the whole row instead of the icon.
            if (!TextUtils.isEmpty(it.nextPageAction)){
                isSwitch = false
            }

        }
    }


    /**
     * Returns true for every key the entity contains, but only this widget's own data key updates
     * controlValue.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        if (!deviceWidgetEntity.containsKey(dataKey)) {
            return false
        }
        if (dataKey == this.dataKey) {
            controlValue = data.value
        }

        return true
    }
}
