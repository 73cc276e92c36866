/*
 * Callback with no arguments whose invoke intentionally does nothing.
 */
package com.evririo.melnovik.device.settingWidget

internal object WriteAttrRequestAction : Function0<Unit> {
    override fun invoke() {
    }
}
