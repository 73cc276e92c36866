/*
 * String-result callback that closes the settings page and ignores the string's value.
 */
package com.evririo.melnovik.device.settingWidget

internal class SettingPageDeleteSuccessStringAction(private val fragment: SettingPageListViewFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.closePage()
    }
}
