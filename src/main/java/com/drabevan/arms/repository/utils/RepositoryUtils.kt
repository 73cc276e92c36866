/*
 * Wires the singletons together for callers that only have a Context. Both functions cast the
 * application context to Application and pass a new empty Builder to
 * RepositoryConfigModule.getInstance, which reads it only if no module exists yet.
 * repositoryManager hands RepositoryManager the stored Retrofit, the cache factory and the Room
 * configurations, and rxErrorHandler returns a new handler on each call.
 */
package com.drabevan.arms.repository.utils

import android.app.Application
import android.content.Context
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.base.RepositoryManager
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.http.handler.RxErrorHandler

object RepositoryUtils {

    /**
     * The app's one RepositoryManager, built on first use from the repository options.
     */
    @JvmStatic
    fun repositoryManager(context: Context): IRepositoryManager {
        // Throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        // An empty Builder: once the module exists this argument is ignored, and on the first call
        // only the manifest's configurations fill it.
        val config = RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder())
        return RepositoryManager.getInstance(
            application,
            ClientModule.getInstance(application).provideRetrofit(config),
            CacheConfigModule.getInstance(CacheConfigModule.Companion.Builder()).provideCacheFactory(),
            config.provideRoomConfigurations()
        )
    }

    /**
     * The app's error handler for Rx streams, with the repository's response error listener.
     */
    @JvmStatic
    fun rxErrorHandler(context: Context): RxErrorHandler =
        ClientModule.getInstance(context.applicationContext as Application).provideRxErrorHandler(
            RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder()).provideResponseErrorListener()
        )
}
