package com.drabevan.arms.repository.http.handler

import android.content.Context

/**
 * The error handling that RxJava subscribers of the repository layer share.
 */
class RxErrorHandler(context: Context, listener: ResponseErrorListener) {

    val handlerFactory: ErrorHandlerFactory = ErrorHandlerFactory(context, listener)
}
