/*
 * Launches coroutines whose failures go to a callback instead of the scope. Any Throwable from
 * block is printed and passed to onError, and onComplete runs after either outcome.
 */
package com.drabevan.external.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 全局异常捕获：block 抛出的异常在此捕获并交给 onError，不会传到作用域
 */
fun CoroutineScope.safeLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onError: ((Throwable) -> Unit)? = null,//错误回调
    onComplete: (() -> Unit)? = null,//执行完成回调（不管成功or错误与否，最终都会执行）
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context, start) {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            // Catching Throwable also catches a CancellationException, so a cancelled job reaches
            // onError as well.
            onError?.invoke(e)
        } finally {
            // finally runs onComplete after success, failure or cancellation alike.
            onComplete?.invoke()
        }
    }
}

/**
 * 同 CoroutineScope.safeLaunch，作用域作为参数传入
 */
fun safeLaunch(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // This form sets no onError or onComplete, so a failure is only printed.
    return scope.safeLaunch(context, block = block)
}
