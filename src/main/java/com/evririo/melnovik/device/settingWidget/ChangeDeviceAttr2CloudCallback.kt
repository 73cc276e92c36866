/*
 * Wraps an optional ResultCallback as a String-taking function that reports success.
 */
package com.evririo.melnovik.device.settingWidget

import app.remote.ResultCallback

class ChangeDeviceAttr2CloudCallback(private val callback: ResultCallback<String>?) : Function1<String, Unit> {

    override fun invoke(result: String) {
        // With a null callback the result is dropped.
        callback?.onSuccess(result)
    }
}
