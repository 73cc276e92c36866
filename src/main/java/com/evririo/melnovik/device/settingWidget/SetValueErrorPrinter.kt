/*
 * Singleton function that consumes a Throwable by printing its stack trace to standard error.
 */
package com.evririo.melnovik.device.settingWidget

object SetValueErrorPrinter : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
