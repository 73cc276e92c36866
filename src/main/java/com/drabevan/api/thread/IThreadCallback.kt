/*
 * Callback for threaded work: onSuccess may get bytes and defaults to doing nothing, onFailure
 * must be implemented.
 */
package com.drabevan.api.thread

/**
 * @description 线程回调
 */
interface IThreadCallback {
    fun onSuccess(r:ByteArray?){}
    fun onFailure(msg:String?)
}
