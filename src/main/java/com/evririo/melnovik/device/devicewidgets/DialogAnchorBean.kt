/*
 * Tracks the dialog state of one device widget. init takes the first parsed UI element, but only
 * if its key is "dialog", and keeps its nextPageAction. needUpdateByAttr then routes pushed
 * attribute data into handleNecessaryAttr, which sets isNeedShowDialog and dismisses
 * necessaryDialog when the dialog is no longer needed.
 */
package com.evririo.melnovik.device.devicewidgets

import android.text.TextUtils

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.evririo.melnovik.common.ui.dialog.BottomDeviceCorrectDialog
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean

@Keep
class DialogAnchorBean (deviceWidgetEntity: DeviceWidgetEntity) : BaseWidgetBean(deviceWidgetEntity) {

    companion object {
        const val ACTION_NECESSARY_SETTING_DIALOG = "show_necessary_setting_dialog"
        const val KEY_DIALOG = "dialog"
    }

    var isNeedShowDialog = false // 是否需要显示
    var isDialogDisplayed = false // 是否已显示
    var nextPageAction = "" // dialog 元素的nextPageAction
    var dialogElement: UIElement? = null
    var necessaryDialog: BottomDeviceCorrectDialog? = null

    init {
        // Only the first element of the list is checked; if it is missing or has a different key,
        // dialogElement stays null and nextPageAction stays empty, so pushed data never reaches
        // handleNecessaryAttr.
        JSON.parseArray(deviceWidgetEntity.uiElement.toJSONString(), UIElement::class.java)?.firstOrNull()?.let {
            if (TextUtils.equals(KEY_DIALOG, it.key)) {
                dialogElement = it
                nextPageAction = it.nextPageAction
            }
        }
    }

    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        // 1. 判断是否需要更新，如果包含在里面再确认下是否有下刷
        if (deviceWidgetEntity.containsKey(dataKey)) {
            // 2. 处理下刷, 目前只有需要弹框的需要处理下刷逻辑
            when (nextPageAction) {
                ACTION_NECESSARY_SETTING_DIALOG -> handleNecessaryAttr(dataKey, data)
                else -> {}
            }
            // Returns true for any key that the entity contains, whether or not the action
            // matched.
            return true
        }
        return false
    }

    fun handleNecessaryAttr(dataKey: String, data: WidgetData) {
        // With a null dialogElement this never matches, so the flag keeps its value; otherwise a
        // value of "1" sets it true, and "0" or null sets it false.
        if (TextUtils.equals(dataKey, dialogElement?.dataKey)) {
            // 在下刷的时候必须要更改 isNeedShowDialog 的值
            isNeedShowDialog = "1" == data.value // dialog 显示条件是value==1
        }
        if (!isNeedShowDialog) {
            necessaryDialog?.dismiss()
        }
    }
}
