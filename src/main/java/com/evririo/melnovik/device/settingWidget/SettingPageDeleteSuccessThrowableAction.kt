/*
 * Error callback that closes the settings page, whatever the Throwable.
 */
package com.evririo.melnovik.device.settingWidget

internal class SettingPageDeleteSuccessThrowableAction(private val fragment: SettingPageListViewFragment) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        fragment.closePage()
    }
}
