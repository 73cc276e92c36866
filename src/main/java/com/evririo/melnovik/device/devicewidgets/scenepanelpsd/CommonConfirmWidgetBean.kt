/*
 * Builds a confirm-widget model from the entity's uiElementStr, using only the first parsed
 * UIElement. That element supplies the icon, the next-page action, the description and the hidden
 * value. Its valueList names become the left and right button texts. Updates by attribute are
 * routed through needUpdateByUIElement, which writes matching values back into that element.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanelpsd

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class CommonConfirmWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) :
    BaseWidgetBean(deviceWidgetEntity) {
    companion object {
        const val ACTION_LEFT = "left"
        const val ACTION_RIGHT = "right"
        const val PAGE_TIPS = "pop_scenePanel_tips"
    }

    var infoUIElement: UIElement = UIElement()
    var iconURI: String = ""
    var nextPage: String = ""
    var desc: String = ""
    var tvLeft: String = ""
    var tvRight: String = ""
    var hiddenValue : String? = null

    init {
        val arr = JSON.parseArray(uiElementStr, UIElement::class.java)
        // A null or empty array falls back to a blank UIElement, so the field reads below always
        // have an element.
        infoUIElement = arr?.firstOrNull() ?: UIElement()
        iconURI = infoUIElement.icon.staticVal
        nextPage = WidgetTemplateUtils.parseText(infoUIElement.nextPageAction)
        desc = WidgetTemplateUtils.parseText(infoUIElement.desc)
        hiddenValue = infoUIElement.hiddenViewValue
        val jsonArr = infoUIElement.valueList
        // Index 0 sets tvLeft, and every later JSONObject entry overwrites tvRight, so with three
        // entries the third wins. Entries that are not objects are skipped.
        jsonArr?.withIndex()?.forEach {
            if (it.value is JSONObject) {
                val json = it.value as JSONObject
                if (it.index == 0) {
                    tvLeft =
                        WidgetTemplateUtils.parseText(json.getString("name"))
                } else {
                    tvRight =
                        WidgetTemplateUtils.parseText(json.getString("name"))
                }
            }
        }

    }


    /**
     * Attribute updates take the same path as UI element updates.
     */
    override fun needUpdateByAttr(attr: String, value: String): Boolean {
        return needUpdateByUIElement(attr, value)
    }

    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        val need = super.needUpdateByUIElement(attr, value)
        // Attributes the entity lacks fall back to the base result. Any attribute it has returns
        // true, and if the attribute is the element's dataKey, its value is stored first.
        if (!deviceWidgetEntity.containsKey(attr)) {
            return need
        }
        if(infoUIElement.dataKey == attr){
            infoUIElement.value = value
        }
        return true
    }

}
