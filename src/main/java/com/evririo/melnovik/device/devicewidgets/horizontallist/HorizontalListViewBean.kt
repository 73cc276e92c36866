package com.evririo.melnovik.device.devicewidgets.horizontallist

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

/**
 * A setting row showing the entries of valueList side by side; value is the selected entry's
 * value.
 */
@Keep
class HorizontalListViewBean(var valueList: JSONArray? = null, var value: String = "") : RecycleActionBean() {

    companion object {
        /**
         * Built from the widget's first ui element: its value list, and its data key as action.
         */
        fun buildHorizontalListViewBeanFromUI(widgetEntity: SettingWidgetEntity): HorizontalListViewBean {
            val element = widgetEntity.uiElement.firstOrNull()
            return HorizontalListViewBean(element?.valueList).apply {
                action = element?.dataKey ?: ""
                data = widgetEntity
            }
        }
    }
}
