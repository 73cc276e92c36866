/*
 * Turns a failure in the add-preset-position chain into a response: timeout, connection and
 * unknown-host exceptions first show a network toast, then every failure is passed to the callback
 * as an otherError response and its message is logged.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

//创建预置位异常处理
internal class AddPresetPositionErrorHandler(private val callback: (respond: ApiResponseWithJava<out Any>) -> Unit)
    : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

        // 网络异常时提示
        if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
            AppUtils.makeText(AppManager.getInstance().applicationContext, app.getString(R.string.common_network_exception))
        }
        // The callback runs for every exception type, so the caller always receives a response
        // even when no toast was shown.
        callback.invoke(ApiResponseWithJava.otherError("", ""))
        Logs.e(e.message.toString())
    }
}
