/*
 * Receives the outcome of a network request: either a result string or a numeric code with a
 * message.
 */
package com.drabevan.module.smart_connect.icallback

/**
 * 网络请求结果回调
 */
interface CallBack {

    fun onSuccess(result: String?)

    fun onFail(code: Long, message: String?)
}
