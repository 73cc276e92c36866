/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

val PrintStackTraceErrorHandler: (Throwable) -> Unit = {
    it.printStackTrace()
}
