/*
 * Wraps one IInterceptorStrategy, built only through init, and returns for each request whatever
 * that strategy makes of it.
 */
package com.drabevan.external.http.interceptor.strategy

import okhttp3.Request

/**
 * Applies one IInterceptorStrategy to a request.
 */
class CustomInterceptor private constructor(private val mStrategy: IInterceptorStrategy) {

    fun intercept(request: Request): Request = mStrategy.intercept(request)

    companion object {
        @JvmStatic
        fun init(strategy: IInterceptorStrategy): CustomInterceptor = CustomInterceptor(strategy)
    }
}
