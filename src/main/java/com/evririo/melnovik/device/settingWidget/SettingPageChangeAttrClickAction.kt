/*
 * Click callback that sends one setting element's value to the cloud through the fragment.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

internal class SettingPageChangeAttrClickAction(
    private val element:SettingUIElement,
    private val fragment:SettingPageListViewFragment
) : () -> Unit {
    override fun invoke() {
        // If nextPage, params or data is null, "0" is sent instead.
        val value = element.nextPage?.params?.data ?: "0"
        // The device id can be null here, because mBaseDeviceInfo is read with a safe call.
        fragment.changeDeviceAttr2Cloud(
            fragment.mBaseDeviceInfo?.did ,
            element.dataKey,
            value,
            uiElement = element
        )
    }
}
