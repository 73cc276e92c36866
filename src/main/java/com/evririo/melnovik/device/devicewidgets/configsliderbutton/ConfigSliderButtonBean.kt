/*
 * Builds the model for a left button, middle slider and right button control from the widget's
 * UI-element JSON, then keeps it in step with incoming device data. The init block matches each
 * parsed element by its key. It splits each button's value list into off and on JSON objects, and
 * turns the slider's disable rule into a data key and a list of values. needUpdateByAttr with
 * WidgetData then copies matching values into the elements and recomputes midDisAble.
 */
package com.evririo.melnovik.device.devicewidgets.configsliderbutton

import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

/**
 * 配置式左中右按钮控件Bean
 */
class ConfigSliderButtonBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    /**
     * Stays an empty element when the JSON has no "left_button" entry; the same holds for
     * midSliderEle and rightEle.
     */
    var leftEle = UIElementV2()
    /**
     * Filled from index 0 of the left button's valueList, with index 1 going to onLeftObj; entries
     * past index 1 are ignored.
     */
    var offLeftObj = JSONObject()
    var onLeftObj = JSONObject()

    var midSliderEle = UIElementV2()

    //左、中间、右 中间按钮不可用
    var midDisAbleDataKey = ""
    var midDisAbleValues: List<String> = ArrayList()
    /**
     * True only while the latest value received for midDisAbleDataKey is one of midDisAbleValues;
     * stays false until that key arrives.
     */
    var midDisAble = false

    var rightEle = UIElementV2()
    var offRightObj = JSONObject()
    var onRightObj = JSONObject()

    init {
        if (uiElementStr.isNotBlank()) {
            // Parsed entities may be null, hence the safe call on key; elements with any other key
            // are skipped.
            for (entity in JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)) {
                when (entity?.key) {
                    "left_button" -> {
                        leftEle = entity!!
                        entity.valueList?.forEachIndexed { index, any ->
                            var val0 = any as JSONObject
                            when (index) {
                                0 -> offLeftObj = val0
                                1 -> onLeftObj = val0
                            }
                        }
                    }
                    "middle_slider" -> {
                        midSliderEle = entity!!
                        entity?.rule?.getString("disable")?.let {
                            // A rule "A==B" splits into two parts, giving a data key from A and a
                            // value list from B; a rule with no "==", or with more than one,
                            // leaves the key empty and the list empty.
                            val split = it.split("==")
                            if (split.size == 2) {
                                midDisAbleDataKey = WidgetTemplateUtils.parseTextToDataKey(split[0]).trim()
                                midDisAbleValues = WidgetTemplateUtils.parseTextToValueList(split[1].trim())
                            }
                        }
                    }
                    "right_button" -> {
                        rightEle = entity!!
                        entity.valueList?.forEachIndexed { index, any ->
                            var val0 = any as JSONObject
                            when (index) {
                                0 -> offRightObj = val0
                                1 -> onRightObj = val0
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

    /**
     * Calls the base handling first, then updates the slider, the left button and the disable flag
     * independently, so one key can match several of them; it returns true whether or not anything
     * matched.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        if (midSliderEle?.dataKey == dataKey) {
            midSliderEle.value = data.value
        }
        if (leftEle?.dataKey == dataKey) {
            leftEle.value = data.value
        }
        if (midDisAbleDataKey == dataKey) {
            midDisAble = midDisAbleValues.contains(data.value)
        }
        return true
    }

}
