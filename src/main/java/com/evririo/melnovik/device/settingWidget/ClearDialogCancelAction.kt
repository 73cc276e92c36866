/*
 * A no-argument callback whose invoke does nothing, usable as a placeholder.
 */
package com.evririo.melnovik.device.settingWidget

object ClearDialogCancelAction : () -> Unit {
    override fun invoke() {}
}
