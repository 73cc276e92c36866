package com.drabevan.external.http.interceptor.strategy

import okhttp3.Request

/**
 * For requests that go to other servers (pre-signed upload URLs, partner APIs): they carry only
 * their own headers, so the request is sent without the app's headers or signature.
 */
class SignIgnoreStrategy : IInterceptorStrategy {

    override fun intercept(request: Request): Request = request
}
