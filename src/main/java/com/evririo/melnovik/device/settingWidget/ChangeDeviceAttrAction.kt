/*
 * Sends one attribute change for the fragment's device through the fragment, keyed by the
 * element's dataKey. A missing next-page value, for example a null nextPage, sends "0" instead.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement

class ChangeDeviceAttrAction(
    private val settingUIElement: SettingUIElement,
    private val fragment: NextWidgetPageFragment
) : () -> Unit {
    override fun invoke() {
        fragment.changeDeviceAttr2Cloud(fragment.mBaseDeviceInfo?.did, settingUIElement.dataKey,
                settingUIElement.nextPage?.params?.data ?: "0", uiElement = settingUIElement)
    }
}
