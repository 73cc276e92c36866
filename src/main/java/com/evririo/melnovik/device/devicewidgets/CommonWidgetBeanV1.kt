/*
 * Splits the entity's UI elements into an info element (the first one) and an optional button
 * element (the one keyed "right_btn"). It records their data keys, the next-page action and the
 * button's control value while the bean is built. Data updates on the info key then show or hide
 * the view by comparing the value with hideViewValue.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity

@Keep
class CommonWidgetBeanV1(deviceWidgetEntity: DeviceWidgetEntity, pageVersion: String): BaseWidgetBean(deviceWidgetEntity) {

    var isDisable: Boolean = false
    var iconURI: String = ""
    var desc: String = ""
    var nextPage: String = ""
    var mainHint: String = ""
    var unit: String = ""
    var hideViewValue: String = ""
    var dataKey: String = ""
    var btnDataKey: String = ""
    var btnControValue: String = ""
    var infoUIElement: UIElement? = null
    var btnUiElement: UIElement? = null

    init {
        // pageVersion is set before the elements are parsed.
        this.pageVersion = pageVersion
        val allUIElementList = JsonUtils.parseFastJsonArray(uiElementStr, UIElement::class.java)
        // nextPage is set to "" when the element has no next-page action.
        allUIElementList?.firstOrNull()?.let {
            infoUIElement = it
            dataKey = it.dataKey
            nextPage = it.nextPageAction ?: ""
        }

        allUIElementList?.forEach {
            // The first element can also be the button; if several elements use this key, the last
            // one wins.
            if (it.key == "right_btn"){
                btnUiElement = it
                btnDataKey = it.dataKey
                it.valueList?.firstOrNull()?.let { it1 ->
                    if (it1 is JSONObject) {
                        btnControValue = it1.getString("value") ?: ""
                    }
                }
            }
        }
    }


    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        val result = super.needUpdateByAttr(dataKey, data)
        if (this.dataKey == dataKey) {
            // While hideViewValue is empty, the view is never hidden.
            if (hideViewValue.isNotEmpty() && data.value == hideViewValue) {
                needHiddenView(true)
            } else {
                needHiddenView(false)
            }
            // Updates on the info key return true whatever the base returned.
            return true
        }
        return result
    }

    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

}
