/*
 * Receives join progress: a device connection, a result string, or a failure code with a message.
 */
package com.drabevan.module.smart_connect.icallback

/**
 * 入网回调
 */
interface IAccessListener {

    /**
     * 已连上设备，开始发送网络信息
     */
    fun connectSuccess()

    fun accessResult(result: String?)

    fun accessFail(errorCode: Int, errorMessage: String?)
}
