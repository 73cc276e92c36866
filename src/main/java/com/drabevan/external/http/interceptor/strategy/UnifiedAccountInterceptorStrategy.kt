package com.drabevan.external.http.interceptor.strategy

import okhttp3.Request

/**
 * Requests of the unified account are signed the way the core SDK signs its own requests.
 */
class UnifiedAccountInterceptorStrategy : IInterceptorStrategy {

    private val strategy = DefaultInterceptorStrategy()

    override fun intercept(request: Request): Request = strategy.intercept(request)
}
