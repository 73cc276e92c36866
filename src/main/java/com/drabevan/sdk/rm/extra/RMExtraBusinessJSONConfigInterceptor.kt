/*
 * Prunes a settings UI JSON config by dropping every widget that has a UI element whose title
 * starts with a registered filter prefix, then serialises the pruned tree back to JSON. Top-level
 * widgets are removed in onInterceptor, and nested ones are removed recursively inside
 * filterWidget. If parsing or serialisation throws, the input string is returned unchanged.
 */
package com.drabevan.sdk.rm.extra

import com.alibaba.fastjson.JSON
import com.evririo.melnovik.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

class RMExtraBusinessJSONConfigInterceptor : IRMExtraJSONConfigInterceptor {

    private val filterList: MutableList<String> = mutableListOf()

    /**
     * Returns true when this widget's own titles match a prefix, so the caller removes it.
     * Otherwise it prunes matching children in place and returns false. With no filters
     * registered, it returns false and changes nothing.
     */
    private fun filterWidget(widget2: SettingWidgetEntity): Boolean {
        try {
            filterList.forEach { startTag ->
                widget2.uiElement.forEach {
                    if (it.title.value.startsWith(startTag)) {
                        return true
                    }
                }
                val iterator = widget2.widgetIds.iterator()
                var widget3: SettingWidgetEntity?
                while (iterator.hasNext()) {
                    widget3 = iterator.next()
                    // 到三级
                    if (filterWidget(widget3!!)) {
                        iterator.remove()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * 添加过滤的item
     */
    fun addFilter(titleKey: String) {
        // Duplicates are kept, and each prefix applies to every later onInterceptor call.
        filterList.add(titleKey)
    }

    override fun onInterceptor(input: String) : String {
        var input = input
        try {
            val ui = JSON.parseObject(input, SettingConfigUIEntity::class.java)
            val iterator = ui.getWidgetIds().iterator()
            var widget: SettingWidgetEntity?
            while (iterator.hasNext()) {
                widget = iterator.next()
                if (filterWidget(widget!!)) {
                    iterator.remove()
                }
            }
            //重新转回去
            val stringParams = JSON.toJSONString(ui)
            input = stringParams
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return input
    }

}
