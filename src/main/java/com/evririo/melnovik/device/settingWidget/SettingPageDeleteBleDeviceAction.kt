/*
 * Callback that deletes a BLE device through the CommonBleManager singleton.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.devicepage.subdevice.sleeping.CommonBleManager
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity

internal class SettingPageDeleteBleDeviceAction(private val entity:SettingWidgetEntity) : ()-> Unit {
    override fun invoke() {
        // The delete runs only when simpleNextPageAction equals DIALOG_BLE_DELETE_CONFIRM; any
        // other value makes invoke a no-op.
        if (entity.simpleNextPageAction ==
            SettingPageConstants.DIALOG_BLE_DELETE_CONFIRM
        ) {
            CommonBleManager.getInstance().deleteDevice()
        }
    }
}
