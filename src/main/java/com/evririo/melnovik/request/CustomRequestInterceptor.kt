/*
 * Signs each outgoing request according to its "sign_type" header. The header value picks a
 * strategy, and a new instance of it is wrapped by CustomInterceptor.init, which produces the
 * signed request. The header is then stripped before the request continues down the chain. The
 * companion holds only constants, and none of them is read in this class.
 */
package com.evririo.melnovik.request

import com.drabevan.external.http.interceptor.strategy.CustomInterceptor
import com.drabevan.external.http.interceptor.strategy.SignIgnoreStrategy
import com.drabevan.external.http.interceptor.strategy.UnifiedAccountInterceptorStrategy

import okhttp3.Interceptor
import okhttp3.Response

class CustomRequestInterceptor:Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var signType = originalRequest.header("sign_type")
        // A missing or empty header uses the "melnovik" strategy, which unknown values also fall back
        // to.
        if (signType.isNullOrEmpty()) {
            signType = "melnovik"
        }
        // pick the signing strategy named by the "sign_type" header
        val signedRequest = when (signType) {
            "melnovik" -> CustomInterceptor.init(CustomHttpInterceptorStrategy()).intercept(originalRequest)
            "sign_ignore" -> CustomInterceptor.init(SignIgnoreStrategy()).intercept(originalRequest)
            "unified_account" -> CustomInterceptor.init(UnifiedAccountInterceptorStrategy()).intercept(originalRequest)
            else -> CustomInterceptor.init(CustomHttpInterceptorStrategy()).intercept(originalRequest)
        }
        // Removing "sign_type" only after signing means the strategy choice travels with the
        // request up to this point, but the header itself is not sent on down the chain.
        val request = signedRequest.newBuilder().removeHeader("sign_type").build()
        return chain.proceed(request)
    }

    companion object{
        const  val ACCOUNT_CATEGORY_NORMAL = 0 // 普通账户
        const val ACCOUNT_CATEGORY_FACILITATOR = 1 // 托管账户
        const  val SYS_TYPE = 1
        const val USER_TYPE_2C = 0 // 消费者
        const val USER_TYPE_2B = 1
        const val IS_NEED_TOKEN = "isNeedUserIdAndToken"
    }
}
