/*
 * Models a three-button config widget. The constructor parses the entity's uiElement array into
 * UIElement objects and reads them by position: index 0 and index 2 give the left and right
 * disable rules, and index 1 gives the center toggle with its off and on value objects.
 * needUpdateByAttr then updates the center value and the side disabled flags as data for matching
 * keys arrives. changeBtnStatus uses that state to pass a data key and value to changeProp for a
 * pressed button.
 */
package com.evririo.melnovik.device.configview.widget

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ConfigThreeButtonBean(deviceFunctionEntity: DeviceWidgetEntity): BaseWidgetBean(deviceFunctionEntity) {
    var deviceFunctionEntity: DeviceWidgetEntity = deviceFunctionEntity
    var leftDisAble: Boolean  = false
    var rightDisAble: Boolean  = false
    var centerEle:UIElement = UIElement()
    var centerDataKey: String = ""
    var centerValue: String = ""
    var centerValueOnObj: JSONObject = JSONObject()
    var centerValueOffObj: JSONObject = JSONObject()

    var leftDisAbleDataKey:String = ""
    var leftDisAbleValues:List<String> = arrayListOf()
    var rightDisAbleDataKey:String = ""
    var rightDisAbleValues:List<String> = arrayListOf()


    var uiElements: List<UIElement>? = null
    init {
        this.uiElements = JSON.parseArray(deviceFunctionEntity.uiElement.toJSONString(), UIElement::class.java)
        this.uiElements?.forEachIndexed { index, ele ->
            when(index) {
                0 -> {
                    val leftElement = ele
                    // A disable rule must split on "==" into exactly two parts: the left side
                    // becomes a data key and the right side becomes a list of values. Any other
                    // shape keeps the empty defaults, so that button stays enabled.
                    val leftRule: String? = leftElement?.rule?.getString("disable")
                    val leftArrStr = leftRule?.split("==")
                    if (leftArrStr != null && leftArrStr!!.size == 2) {
                        val left = WidgetTemplateUtils.parseTextToDataKey(leftArrStr!![0])
                        leftDisAbleDataKey = left.trim()
                        leftDisAbleValues = WidgetTemplateUtils.parseTextToValueList(leftArrStr!![1].trim())
                    }
                }
                1 -> {
                    val centerElement = ele
                    centerEle = ele
                    centerDataKey = ele.dataKey
                    // The first valueList entry is the off state and the second is the on state,
                    // and later entries are ignored. Each entry must be a JSONObject or the cast
                    // throws.
                    centerElement.valueList?.forEachIndexed { index, any ->
                        val dicValue = any as JSONObject
                        when (index) {
                            0 -> {
                                centerValueOffObj = dicValue
                            }
                            1 -> {
                                centerValueOnObj = dicValue
                            }
                        }
                    }
                }
                2 -> {
                    val rightElement = ele
                    val rightRule: String? = rightElement?.rule?.getString("disable")
                    val rightArrStr = rightRule?.split("==")
                    if (rightArrStr != null && rightArrStr!!.size == 2) {
                        val right = WidgetTemplateUtils.parseTextToDataKey(rightArrStr!![0])
                        rightDisAbleDataKey = right.trim()
                        rightDisAbleValues = WidgetTemplateUtils.parseTextToValueList(rightArrStr!![1].trim())
                    }
                }
            }
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // A null value leaves centerValue unchanged.
        if (centerEle.dataKey == dataKey) {
            data.value?.let {
                centerValue = it
            }
        }
        if (leftDisAbleDataKey == dataKey) {
            // The flag is recomputed on every update of its key, so it clears again when the value
            // leaves the list.
            leftDisAble = leftDisAbleValues.contains(data.value)
        }
        if (rightDisAbleDataKey == dataKey) {
            rightDisAble = rightDisAbleValues.contains(data.value)
        }

        return true
    }
    fun changeBtnStatus(btnIndex:Int) {
        // Button indexes beyond the parsed elements are ignored.
        if (uiElements?.size!! < btnIndex + 1) {
            return
        }
        val element = uiElements?.get(btnIndex)
        element?.let {
            if (btnIndex == 1 && element.valueList.size == 2) {
                val toggleDataKey = element.dataKey
                val toggleValue = centerValue
                // Toggle example: if centerValue equals the on object's value, say "1", the off
                // value is sent. Any other value, including the initial one before data arrives,
                // sends the on value.
                val targetObj = if (toggleValue == centerValueOnObj.getString("value")) {
                    centerValueOffObj
                }else {
                    centerValueOnObj
                }
                this.changeProp(toggleDataKey, targetObj.getString("value")!!)
            }else {
                // Side buttons, and the center one when its valueList does not hold exactly two
                // entries, always send the first value of their list.
                val toggleValue = element.valueList.getJSONObject(0).getString("value")
                val toggleDataKey = element.dataKey
                this.changeProp(toggleDataKey,toggleValue)
            }
        }
    }

}
