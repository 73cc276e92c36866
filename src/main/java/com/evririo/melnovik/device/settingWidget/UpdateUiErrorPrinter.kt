/*
 * Singleton function that consumes a Throwable by printing its stack trace without rethrowing it.
 */
package com.evririo.melnovik.device.settingWidget

object UpdateUiErrorPrinter : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
