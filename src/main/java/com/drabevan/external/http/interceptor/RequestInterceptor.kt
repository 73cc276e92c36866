package com.drabevan.external.http.interceptor

import com.drabevan.external.http.interceptor.strategy.DefaultInterceptorStrategy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives every request the app's common, identity and user headers and its signature
 * (DefaultInterceptorStrategy) before it is sent.
 */
class RequestInterceptor : Interceptor {

    private val mStrategy = DefaultInterceptorStrategy()

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(mStrategy.intercept(chain.request()))
    }
}
