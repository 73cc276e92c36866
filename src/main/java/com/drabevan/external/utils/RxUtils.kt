@file:JvmName("RxUtils")

package com.drabevan.external.utils

import executor.ExecutorPools
import io.reactivex.BackpressureStrategy
import io.reactivex.ObservableTransformer
import schedulers.IoScheduler
import schedulers.AppSchedulers

//线程调度
fun <T> io_main(): ObservableTransformer<T, T> {
    // Upstream work runs on an executor from ExecutorPools and results are delivered on the main
    // thread.
    return ObservableTransformer { upstream ->
        upstream.subscribeOn(
                IoScheduler.from(ExecutorPools.create(ExecutorPools.defaultConfig()).executor())
            )

            .observeOn(AppSchedulers.mainThread())
    }
}

//错误重试（次数，时间）
fun <T> retry2(): ObservableTransformer<T, T> {
    // As the note above says, RetryWithDelay(3, 2) takes the retry count, then the delay.
    // RetryWithDelay works on the Flowable of errors, so the retries run on the Flowable form.
    return ObservableTransformer { upstream ->
        upstream.toFlowable(BackpressureStrategy.BUFFER).retryWhen(
            RetryWithDelay(3, 2)
        ).toObservable()
    }
}

/**
 * There is no observeOn, so downstream also runs on the IO executor.
 */
fun <T> single_io(): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
        upstream.subscribeOn(
                IoScheduler.from(ExecutorPools.create(ExecutorPools.defaultConfig()).executor())
            )
    }
}
