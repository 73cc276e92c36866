/*
 * Keeps at most one countdown running across the app: the single shared instance holds the
 * Disposable returned by CountDownUtil, and either stopCountDown or a new start disposes it.
 */
package com.drabevan.module.voice.manager

import com.drabevan.module.voice.utils.CountDownUtil

import io.reactivex.disposables.Disposable

class VoiceCountDownManager private constructor() {

    companion object {

        val instance: VoiceCountDownManager
            get() = SingleHolder.INSTANCE

    }

    object SingleHolder {
        val INSTANCE = VoiceCountDownManager()
    }

    private var disposable: Disposable? = null

    /**
     * The earlier subscription is disposed first, so a new start replaces a running countdown
     * instead of running beside it, and the old callbacks stop.
     */
    fun startCountDown(time: Long, onNext: (Long) -> Unit, onError: (Throwable) -> Unit) {

        if (disposable != null) {
            disposable?.dispose()
        }

        disposable = CountDownUtil.startCountDown(time, onNext, onError)
    }

    fun stopCountDown() {
        disposable?.let {
            it.dispose()

            disposable = null
        }
    }
}
