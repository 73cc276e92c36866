/*
 * Default callback that writes a setting element's nextPage data through the fragment.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

internal class SettingPageChangeAttrDefaultAction(
    private val element:SettingUIElement,
    private val fragment:SettingPageListViewFragment
) : () -> Unit {
    override fun invoke() {
        // Only an empty string stops the write; a null anywhere in the chain falls through and
        // sends "1".
        if (element.nextPage?.params?.data?.isEmpty() == true) {
            return
        }
        // mBaseDeviceInfo must not be null here, or !! throws.
        fragment.changeDeviceAttr2Cloud(
            fragment.mBaseDeviceInfo!!.did,
            element.dataKey,
            element.nextPage?.params?.data ?: "1",
            uiElement = element
        )
    }
}
