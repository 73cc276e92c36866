/*
 * Sets up the shared OkHttp client. It points RetrofitUrlManager at the configured base URL and
 * attaches it to the builder. It then adds the request interceptor, a log interceptor in debug
 * builds, and retry on connection failure.
 */
package com.drabevan.external.core.config

import android.content.Context
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.http.interceptor.LogInterceptor
import com.drabevan.external.http.interceptor.RequestInterceptor
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient

class RepositoryOkhttpConfiguration : ClientModule.OkhttpConfiguration{
    override fun configOkhttp(context: Context, builder: OkHttpClient.Builder) {
        // An empty base URL leaves the global domain unchanged.
        if (LumiConfigWrapper.getBaseUrl().isNotEmpty()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(LumiConfigWrapper.getBaseUrl())
        }
        RetrofitUrlManager.getInstance().with(builder)
        builder
            .addInterceptor(RequestInterceptor())
        if (LumiConfigWrapper.getDebuggable()) {
            builder.addInterceptor(LogInterceptor())
        }
        builder.retryOnConnectionFailure(true)
    }
}
