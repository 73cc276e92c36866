package com.drabevan.external.core.config

import android.content.Context
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.external.core.gson.ApiResponseDefaultAdapter
import com.drabevan.external.http.ApiResponseWithJava
import com.google.gson.GsonBuilder

/**
 * The core's repository options: requests go through RepositoryOkhttpConfiguration (base URL,
 * headers, logging) and answers are read into ApiResponseWithJava by ApiResponseDefaultAdapter.
 */
class RepositoryConfiguration : IRepositoryConfiguration {

    override fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder) {
        builder.okhttpConfiguration(RepositoryOkhttpConfiguration())
        builder.gsonConfiguration(object : ClientModule.GsonConfiguration {
            // Hierarchy, so that every ApiResponseWithJava<T> (a parameterized type) is read by it.
            override fun configGson(context: Context, builder: GsonBuilder) {
                builder.registerTypeHierarchyAdapter(ApiResponseWithJava::class.java, ApiResponseDefaultAdapter())
            }
        })
    }
}
