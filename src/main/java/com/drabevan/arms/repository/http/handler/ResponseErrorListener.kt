package com.drabevan.arms.repository.http.handler

import android.content.Context

/**
 * Told of every error that an ErrorHandleSubscriber receives.
 */
interface ResponseErrorListener {

    fun handleResponseError(context: Context, t: Throwable)

    companion object {
        /**
         * Only prints the error.
         */
        @JvmField
        val EMPTY: ResponseErrorListener = object : ResponseErrorListener {
            override fun handleResponseError(context: Context, t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
