/*
 * Error handler for the ringtone sync request; it only prints the stack trace.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

internal object ReimportErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
