package com.drabevan.module.voice.utils

import co.a
import com.drabevan.external.utils.log.Logs
import ep.b_2
import fo.c_2
import io.reactivex.b0_2
import java.util.concurrent.TimeUnit

object CountDownUtil {
    fun startCountDown(
        seconds: Long, onNext: (Long) -> Unit, onError: (Throwable) -> Unit = {}
    ): c_2? {
        return b0_2.interval(seconds, TimeUnit.SECONDS).take(1).subscribeOn(b_2.d())
            .observeOn(a.c()).subscribe({ onNext(it) }) {
                // Errors are logged before onError runs, and the default onError does nothing.
                Logs.e("startCountDown Exception: " + it.message)
                onError(it)
            }
    }
}
