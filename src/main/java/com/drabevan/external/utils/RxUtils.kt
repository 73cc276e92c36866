@file:JvmName("RxUtils")

package com.drabevan.external.utils

import executor.ExecutorPools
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
    return ObservableTransformer { upstream ->
        upstream.retryWhen(
            RetryWithDelay(3, 2)
        )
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
