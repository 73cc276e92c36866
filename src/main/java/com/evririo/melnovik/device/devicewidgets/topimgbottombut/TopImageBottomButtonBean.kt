/*
 * Builds a widget bean from the entity's raw UI elements by re-serializing them with fastjson and
 * parsing them as UIElement objects. Entries of the first element's value list become button
 * values in order, and a second element, if present, is kept as dataEle for use by the binder.
 */
package com.evririo.melnovik.device.devicewidgets.topimgbottombut

import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement

class TopImageBottomButtonBean constructor(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var buttonListStr = ArrayList<TopImageBottomButtonValue>()
    var ele: UIElement? = null
    var dataEle: UIElement? = null

    init {
        val uiElements = JSON.toJSONString(deviceWidgetEntity.uiElement)
        val list = JsonUtils.parseFastJsonArray(uiElements, UIElement::class.java)
        ele = list?.getOrNull(0)
        ele?.valueList?.let {
            // Each entry is parsed as its own JSON object, and entries that parse to null are
            // skipped, so buttonListStr can be shorter than valueList.
            it.forEachIndexed { index, s ->
                val value = JSON.parseObject(it.getString(index), TopImageBottomButtonValue::class.java)
                value?.let { it1 -> buttonListStr.add(it1) }
            }
        }
        // With fewer than two elements, dataEle stays null.
        if ((list?.size ?: 0) >= 2) {
            dataEle = list?.get(1)
        }
    }

}
