/*
 * Handler for Flowable.retryWhen that turns each upstream error into either a timer, which
 * resubscribes after retryDelaySecond seconds, or an error that ends the chain. Only IOException
 * and ApiException are retried, and any other throwable passes through unchanged.
 */
package com.drabevan.external.utils

import io.reactivex.annotations.NonNull
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import io.reactivex.functions.Function
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 重试机制：遇到 IO 或接口错误时按固定延迟重新订阅，超过最大重试次数后返回错误
 */
class RetryWithDelay(private val maxRetries: Int, private val retryDelaySecond: Int) :
    Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * The count is kept per instance and only ever increases, so reusing one instance shares a
     * single retry budget.
     */
    private var retryCount = 0

    @Throws(Exception::class)
    override fun apply(@NonNull throwableObservable: Flowable<Throwable>): Publisher<*> {
        return throwableObservable.flatMap(object : Function<Throwable, Publisher<*>> {
            override fun apply(throwable: Throwable): Publisher<*> {
                return if (throwable is IOException || throwable is ApiException) {
                    // With maxRetries = 3, errors 1 to 3 wait and retry, and the fourth ends the
                    // chain.
                    if (++retryCount <= maxRetries) {
                        Logs.d("Observable get error, it will try after " + retryDelaySecond + " second, retry count " + retryCount)
                        Flowable.timer(
                            retryDelaySecond.toLong(),
                            TimeUnit.SECONDS
                        )
                    } else { // 如果重试次数已经超过设置重试次数，那么直接进入throw
                        // The original cause is replaced by a new "network error" Throwable.
                        Flowable.error<Any?>(
                            Throwable("network error")
                        )
                    }
                } else {
                    Flowable.error<Any?>(throwable)
                }
            }
        })
    }
}
