/*
 * Parses the widget's UI element JSON once, at construction, into a title from the "title_text"
 * element and a list of selectable elements from the "select_list_item" elements. Elements with
 * any other key are ignored.
 */
package com.evririo.melnovik.device.devicewidgets.configmultiselect

import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElementV2
import com.evririo.melnovik.device.devicewidgets.WidgetData

/**
 * 配置项里面的多选框
 */
class ConfigMultipleSelectListWidgetBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    var title = "" // 标题
    var items: MutableList<UIElementV2> = ArrayList()
    /**
     * The ViewHolder uses the smaller of this value and the item count as its column count.
     */
    var spanMaxCount = 5 // 最大列数

    /**
     * Copies the incoming value into every item whose dataKey matches, so the cells show the new
     * state on rebind. It returns true for any key.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        items.forEach {
            if (it?.dataKey == dataKey) {
                it?.value = data.value
            }
        }
        return true
    }

    /**
     * Forces an update when the widget entity has this attribute, and otherwise keeps the base
     * class's answer.
     */
    override fun needUpdateByUIElement(attr: String, value: String): Boolean {
        val update = super.needUpdateByUIElement(attr, value)
        if (deviceWidgetEntity.containsKey(attr)) {
            return true
        }
        return update
    }


    init {
        JsonUtils.parseFastJsonArray(uiElementStr, UIElementV2::class.java)?.forEach {
            when (it.key) {
                "title_text" -> {
                    title = WidgetTemplateUtils.parseText(it.title?.defaultX)
                }
                "select_list_item" -> {
                    items.add(it)
                }
            }
        }
    }
}
