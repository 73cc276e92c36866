/*
 * Builds a widget bean from a device widget entity by parsing its UI element list and keeping two
 * of its elements: the main state image and the bottom state element. If the bottom element's
 * next-page params type is "1", it also sets a flag that asks the view to spin the bottom image.
 */
package com.evririo.melnovik.device.devicepage.subdevice

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class MultiStateImageBean(deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    companion object {
        //设备状态相关
        const val KEY_DEVICE_IMAGE_STATE           = "bg_image"
        const val KEY_DEVICE_BOTTOM_STATE       = "bottom_state"
    }

    //状态分为三种，图标、副标题、角标(底部图标)
    var stateUiElement: UIElement? = null
    var bottomStateUIElement: UIElement? = null
    var showBottomIvAnim = false

    init {
        val parseArray = JSON.parseArray(
            deviceWidgetEntity?.uiElement?.toString() ?: "",
            UIElement::class.java
        )
        // Elements with any other key are ignored. If a key repeats, the later element wins,
        // because each match overwrites the field.
        parseArray.forEach {
            when(it.key) {
                //图标
                KEY_DEVICE_IMAGE_STATE -> {
                    stateUiElement = it
                }
                //副标题
                KEY_DEVICE_BOTTOM_STATE -> {
                    bottomStateUIElement = it
                    val type = bottomStateUIElement?.nextPage?.params?.type
                    // TextUtils.equals accepts null, so a missing nextPage, params or type leaves
                    // the flag false. Only the exact string "1" turns it on, and nothing here sets
                    // it back.
                    if(TextUtils.equals("1", type)) {
                        showBottomIvAnim = true
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the entity's key rule accepts dataKey. The superclass call runs, but
     * its result is dropped.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        if (!deviceWidgetEntity.containsKeyWithRule(dataKey)) {
            return false
        }
        return true
    }
}
