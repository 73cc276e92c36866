/*
 * Wraps coroutine launch so that a failure inside the block is printed and handed to an optional
 * onError callback instead of propagating to the scope. onComplete runs afterwards whether the
 * block succeeded or failed.
 */
package com.drabevan.module.smart_connect.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 全局异常捕获
 */
internal fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: ((Throwable) -> Unit)? = null,//错误回调
    onComplete: (() -> Unit)? = null,//执行完成回调（不管成功or错误与否，最终都会执行）
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context, start) {
        // Catching Throwable also catches CancellationException, so a cancelled job reports
        // through onError before onComplete runs.
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            onError?.invoke(e)
        } finally {
            onComplete?.invoke()
        }
    }
}
