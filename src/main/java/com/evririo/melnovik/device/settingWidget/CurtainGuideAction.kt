/*
 * Opens the curtain setting guide screen for the fragment's device, using the fragment's context.
 */
package com.evririo.melnovik.device.settingWidget

import com.evririo.melnovik.device.settingpage.view.CurtainSettingGuideActivity

class CurtainGuideAction(private val fragment: NextWidgetPageFragment) :
        () -> Unit {
    override fun invoke() {
        CurtainSettingGuideActivity.newInstance(fragment.context, fragment.mBaseDeviceInfo)
    }
}
