/*
 * Prints the error's stack trace, then passes the error to the fragment's device-control HTTP
 * error handling.
 */
package com.evririo.melnovik.device.settingWidget

class MultiSelectErrorHandler(private val fragment: NextWidgetPageFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        fragment.handleDeviceControlHttpError(e)
    }
}
