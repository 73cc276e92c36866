/*
 * Runs a one-shot delayed callback: interval emits its first tick, 0, after the given number of
 * seconds, take(1) stops there, and onNext or onError runs on the Android main thread.
 */
package com.drabevan.module.voice.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.external.utils.log.Logs
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object CountDownUtil {
    /**
     * Disposing the returned Disposable before the delay ends cancels the callback.
     */
    fun startCountDown(
        seconds: Long, onNext: (Long) -> Unit, onError: (Throwable) -> Unit = {}
    ): Disposable? {
        return Observable.interval(seconds, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }) {
                Logs.e("startCountDown Exception: " + it.message)
                onError(it)
            }
    }
}
