package com.drabevan.arms.repository.http.handler

import android.content.Context

/**
 * Passes each error to the ResponseErrorListener with the application context.
 */
class ErrorHandlerFactory(private val mContext: Context, private val mResponseErrorListener: ResponseErrorListener) {

    fun handleError(throwable: Throwable) {
        mResponseErrorListener.handleResponseError(mContext, throwable)
    }
}
