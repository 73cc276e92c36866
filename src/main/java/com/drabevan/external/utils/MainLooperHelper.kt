package com.drabevan.external.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when already there, else posted (or posted after a
 * delay, in milliseconds).
 */
class MainLooperHelper private constructor() {

    private val mHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mHandler.post(runnable)
        }
    }

    fun runOnMainThread(runnable: Runnable, delayMillis: Long) {
        mHandler.postDelayed(runnable, delayMillis)
    }

    companion object {
        private val INSTANCE by lazy { MainLooperHelper() }

        @JvmStatic
        fun getInstance(): MainLooperHelper = INSTANCE

        val instance: MainLooperHelper
            @JvmName("instance") get() = INSTANCE
    }
}
