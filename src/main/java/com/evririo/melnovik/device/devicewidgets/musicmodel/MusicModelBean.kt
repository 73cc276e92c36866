/*
 * Holds the state of a music-mode widget, built from the widget's JSON array of UI elements. The
 * element keyed "top_image_and_hint" supplies the image element, the current state value and the
 * default hint text. It also supplies the data key taken from the hint's value template. The first
 * two entries of its valueList become the off and on state objects. Later data pushes through
 * needUpdateByAttr overwrite stateValue or hintText when their data key matches. The ViewHolder
 * compares stateValue with the on object's "value" to pick the icon and animation.
 */
package com.evririo.melnovik.device.devicewidgets.musicmodel

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

class MusicModelBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var topImage = UIElementV2()
    var hintText = ""
    var hintTextDataKey = ""
    var stateValue = ""
    var stateOnObj = JSONObject()
    var stateOffObj = JSONObject()

    init {
        if (uiElementStr.isNotBlank()) {
            val list = JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)
            list!!.forEach {
                // If several elements share this key, the last one processed wins.
                if (it?.key == "top_image_and_hint") {
                    topImage = it
                    stateValue = it.value
                    hintText = it.hint.defaultX
                    // The displayed default comes from defaultX, while the data key to watch is
                    // parsed from the hint's value template.
                    hintTextDataKey = WidgetTemplateUtils.parseTextToDataKey(topImage.hint.value)
                    // First entry describes the "off" state, second the "on" state
                    it.valueList?.forEachIndexed { index, any ->
                        val jsonObject = any as JSONObject
                        // Entries past index 1 are ignored; with a single entry, stateOnObj stays
                        // an empty JSONObject.
                        when (index) {
                            0 -> stateOffObj = jsonObject
                            1 -> stateOnObj = jsonObject
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // The two checks are independent, so one data key can update both the state and the hint.
        if (topImage.dataKey == dataKey) {
            this.stateValue = data.value
        }
        if (hintTextDataKey == dataKey) {
            this.hintText = data.value
        }
        // Always reports that an update is needed, whether or not a key matched.
        return true
    }
}
