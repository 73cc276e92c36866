/*
 * Splits the widget's UI element JSON array into three positional slots: index 0 is left, 1 is
 * center and 2 is right, and any further entries are ignored. For the center element it also keeps
 * the dataKey and the first two valueList entries as the off and on state objects. Update checks
 * are delegated to the UI-element comparison.
 */
package com.evririo.melnovik.device.devicewidgets.configmultibutton

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2

class ConfigMultiButtonBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var leftEle: UIElementV2 = UIElementV2()

    var centerEle: UIElementV2 = UIElementV2()

    var rightEle: UIElementV2 = UIElementV2()

    /**
     * These center fields keep their empty defaults when there is no center element or its
     * valueList is short.
     */
    var centerDataKey = ""

    var centerValue = ""

    var centerValueOnObj = JSONObject()

    var centerValueOffObj = JSONObject()

    init {
        // With a blank string, all three slots keep fresh empty UIElementV2 instances.
        if (uiElementStr.isNotBlank()) {
            val list = JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)
            list.forEachIndexed { index, uiElementV2 ->
                when (index) {
                    0 -> {
                        leftEle = uiElementV2
                    }
                    1 -> {
                        centerEle = uiElementV2
                        centerDataKey = uiElementV2.dataKey
                        uiElementV2.valueList?.forEachIndexed { index, item ->
                            val jsonObject = item as JSONObject
                            when (index) {
                                0 -> {
                                    centerValueOffObj = jsonObject
                                }
                                1 -> {
                                    centerValueOnObj = jsonObject
                                }
                            }
                        }
                    }
                    2 -> {
                        rightEle = uiElementV2
                    }
                }
            }
        }
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

}
