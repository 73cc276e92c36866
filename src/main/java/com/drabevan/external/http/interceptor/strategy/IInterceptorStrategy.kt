package com.drabevan.external.http.interceptor.strategy

import okhttp3.Request

/**
 * Turns an outgoing request into the one that is sent (headers, signature, body).
 */
interface IInterceptorStrategy {

    fun intercept(request: Request): Request
}
