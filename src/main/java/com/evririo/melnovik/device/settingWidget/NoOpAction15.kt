/*
 * A no-argument callback whose invoke does nothing, usable as a placeholder.
 */
package com.evririo.melnovik.device.settingWidget

object NoOpAction15 : () -> Unit {
    override fun invoke() {}
}
