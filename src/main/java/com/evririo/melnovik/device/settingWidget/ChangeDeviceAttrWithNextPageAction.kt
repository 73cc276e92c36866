/*
 * Sends the element's next-page value to the fragment as an attribute change for its device, keyed
 * by dataKey, unless that value is present but empty.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

class ChangeDeviceAttrWithNextPageAction(
    private val settingUIElement: SettingUIElement,
    private val fragment: NextWidgetPageFragment
) : () -> Unit {
    override fun invoke() {
        if (settingUIElement.nextPage?.params?.data?.isEmpty() == true) return
        // A null anywhere in this chain, for example no nextPage, sends "1" instead.
        val value = settingUIElement.nextPage?.params?.data ?: "1"
        fragment.changeDeviceAttr2Cloud(
                fragment.mBaseDeviceInfo.did, settingUIElement.dataKey, value,
                uiElement = settingUIElement
        )
    }
}
