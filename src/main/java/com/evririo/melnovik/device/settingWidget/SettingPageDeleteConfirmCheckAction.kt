/*
 * Callback bound to one SettingWidgetEntity that compares its simpleNextPageAction with
 * DIALOG_BLE_DELETE_CONFIRM.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

internal class SettingPageDeleteConfirmCheckAction(private val entity: SettingWidgetEntity) : () -> Unit {
    override fun invoke() {
        if (entity.simpleNextPageAction ==
            SettingPageConstants.DIALOG_BLE_DELETE_CONFIRM
        ) {

        }
    }
}
