package com.drabevan.module.smart_connect.icallback

import io.reactivex.k0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 将 Rx 订阅结果转换为挂起函数，协程取消时释放订阅。
 */
suspend inline fun <T> k0_2<T>.toCoroutine(): T = suspendCancellableCoroutine {
    val disposable = subscribe({ data ->
        it.resume(data)
    }, { error ->
        it.resumeWithException(error)
    })
    // Cancelling the coroutine disposes the Rx subscription, so no resume happens after
    // cancellation.
    it.invokeOnCancellation {
        disposable.dispose()
    }
}
