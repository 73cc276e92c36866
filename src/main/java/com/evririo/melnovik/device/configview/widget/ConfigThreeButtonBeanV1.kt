/*
 * Reads a three-part button widget template once, at construction, and then tracks live state for
 * it. The position in uiElements decides each part's role: the first and third elements supply
 * "disable" rules for the left and right buttons, and the second is the centre toggle with its off
 * and on value objects. needUpdateByAttr is then called with incoming attribute values. It stores
 * the centre value and recomputes both disabled flags whenever the dataKey matches.
 */
package com.evririo.melnovik.device.configview.widget

import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.ButtonWidgetAbstractBean
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigThreeButtonBeanV1(deviceFunctionEntity: DeviceWidgetEntity) :
    ButtonWidgetAbstractBean(deviceFunctionEntity) {

    // 左侧禁用状态
    var leftDisAble = false
    /**
     * Set in needUpdateByAttr from rightDisAbleValues, the same way as the left flag.
     */
    var rightDisAble = false

    var centerEle = UIElement()
    var centerDataKey = ""
    /**
     * Last non-null value reported for the centre dataKey, and empty until one arrives.
     */
    var centerValue = ""
    // 开状态
    var centerValueOnObj = JSONObject()
    // 关状态
    var centerValueOffObj = JSONObject()

    // 左侧按钮禁用状态的dataKey，对应值
    var leftDisAbleDataKey = ""
    var leftDisAbleValues: List<String> = ArrayList()

    var rightDisAbleDataKey = ""
    var rightDisAbleValues: List<String> = ArrayList()
    init {

        // Elements past the third position are ignored.
        this.uiElements?.forEachIndexed { index, element ->
            if (index == 0) {
                val ruleJsonObject = element?.rule
                // A rule such as "a==b" splits into two parts. A rule with no "==", or with more
                // than one, does not give exactly two parts and leaves the defaults unchanged.
                val disAbleExpression = ruleJsonObject?.getString("disable")?.split("==")
                if (disAbleExpression?.size == 2) {
                    leftDisAbleDataKey = WidgetTemplateUtils.parseTextToDataKey(disAbleExpression[0]).trim()
                    leftDisAbleValues = WidgetTemplateUtils.parseTextToValueList(disAbleExpression[1].trim())
                }
            } else if (index == 1) {
                centerEle = element
                centerDataKey = element.dataKey
                element.valueList?.forEachIndexed { jsonIndex, any ->
                    val valueObj = any as JSONObject
                    // The first value entry is taken as the off state and the second as the on
                    // state. Any later entries are ignored.
                    if (jsonIndex == 0) {
                        centerValueOffObj = valueObj
                    } else if (jsonIndex == 1) {
                        centerValueOnObj = valueObj
                    }
                }
            } else if (index == 2) {
                val ruleJsonObject = element?.rule
                val disAbleExpression = ruleJsonObject?.getString("disable")?.split("==")
                if (disAbleExpression?.size == 2) {
                    rightDisAbleDataKey = WidgetTemplateUtils.parseTextToDataKey(disAbleExpression[0]).trim()
                    rightDisAbleValues = WidgetTemplateUtils.parseTextToValueList(disAbleExpression[1].trim())
                }
            }
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        // The parent's result is discarded, but its side effects still run first.
        super.needUpdateByAttr(dataKey, data)
        if (centerEle.dataKey == dataKey) {
            // A null value keeps the previous centre value.
            data.value?.let {
                centerValue = it
            }
        }
        if (leftDisAbleDataKey == dataKey) {
            // The flag is true only when the value is one of the parsed values, so a null value
            // clears it.
            leftDisAble = data.value in leftDisAbleValues
        }
        if (rightDisAbleDataKey == dataKey) {
            rightDisAble = data.value in rightDisAbleValues
        }
        // Reports that an update is needed for every attribute, whether or not any key matched.
        return true
    }
}
