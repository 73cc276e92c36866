/*
 * Accepts a nullable String as a callback argument and ignores it.
 */
package com.evririo.melnovik.device.settingWidget

object AssociatedDevicesNoOp : (String?) -> Unit {
    override fun invoke(it: String?) {}
}
