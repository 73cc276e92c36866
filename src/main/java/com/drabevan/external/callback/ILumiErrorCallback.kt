package com.drabevan.external.callback

/**
 * Told of every API error code before the error is thrown to the caller.
 */
interface ILumiErrorCallback {

    fun onError(errorCode: Int, message: String?)
}
