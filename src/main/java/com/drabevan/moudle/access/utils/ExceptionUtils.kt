/*
 * Turns any Throwable into a short toast on the application context, posted to the UI thread so it
 * can be raised from background threads.
 */
package com.drabevan.moudle.access.utils

import android.widget.Toast

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.R
import com.drabevan.external.http.exception.ApiException

import org.jetbrains.anko.runOnUiThread

object ExceptionUtils {

    fun Throwable.handleError() {
        // An ApiException shows its own errMsg; every other throwable shows the common
        // network-exception string.
        when (this) {
            is ApiException -> {
                LumiConfigWrapper.getApp().runOnUiThread {
                    Toast.makeText(
                        LumiConfigWrapper.getApp(),
                        this@handleError.errMsg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                LumiConfigWrapper.getApp().runOnUiThread {
                    Toast.makeText(
                        LumiConfigWrapper.getApp(),
                        LumiConfigWrapper.getApp().getString(R.string.common_network_exception),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

}
