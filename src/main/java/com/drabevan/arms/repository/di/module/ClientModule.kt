/*
 * A process-wide singleton that builds the Retrofit once and keeps it. The OkHttp client gets
 * 10-second connect and read timeouts first, then each OkhttpConfiguration from the config changes
 * the same builder in list order, so any of them can override the timeouts; the Gson builder is
 * handled the same way with the GsonConfigurations. Only the config passed to the first
 * provideRetrofit call is used, since later calls return the stored instance.
 */
package com.drabevan.arms.repository.di.module

import android.app.Application
import android.content.Context
import com.drabevan.arms.repository.http.handler.ResponseErrorListener
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Builds the network layer once: the OkHttp client (adjusted by every OkhttpConfiguration), the
 * Gson (adjusted by every GsonConfiguration) and the Retrofit that uses both, with RxJava 2 calls
 * and JSON bodies.
 */
class ClientModule private constructor(private val mApplication: Application) {

    interface OkhttpConfiguration {
        fun configOkhttp(context: Context, builder: OkHttpClient.Builder)
    }

    interface GsonConfiguration {
        fun configGson(context: Context, builder: GsonBuilder)
    }

    /**
     * Null until the first provideRetrofit call; never cleared afterwards.
     */
    private var mRetrofit: Retrofit? = null

    /**
     * Returns a new RxErrorHandler on every call; none is cached.
     */
    fun provideRxErrorHandler(listener: ResponseErrorListener): RxErrorHandler {
        return RxErrorHandler(mApplication, listener)
    }

    /**
     * The lock keeps two threads from each building a Retrofit and one of them overwriting the
     * stored instance.
     */
    @Synchronized
    fun provideRetrofit(config: RepositoryConfigModule): Retrofit {
        return mRetrofit ?: Retrofit.Builder()
            .baseUrl(config.provideBaseUrl())
            .client(provideClient(config))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverter(provideGson(config)))
            .build().also { mRetrofit = it }
    }

    /**
     * The timeouts are set before the configurations run, so a configuration's own timeout wins.
     */
    private fun provideClient(config: RepositoryConfigModule): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
        config.provideOkhttpConfigurations().forEach { it.configOkhttp(mApplication, builder) }
        return builder.build()
    }

    private fun provideGson(config: RepositoryConfigModule): Gson {
        val builder = GsonBuilder()
        config.provideGsonConfigurations().forEach { it.configGson(mApplication, builder) }
        return builder.create()
    }

    /**
     * Reads and writes bodies as JSON with the given Gson.
     */
    private class GsonConverter(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
            // A String result is the body as it came (the callers read the envelope themselves).
            if (type == String::class.java) return Converter<ResponseBody, String> { body -> body.use { it.string() } }
            // use closes the body even when parsing throws; passing the full Type lets Gson fill
            // generic types such as lists.
            return Converter<ResponseBody, Any?> { body -> body.use { gson.fromJson<Any?>(it.charStream(), type) } }
        }

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody> {
            // A String body is sent as it is (the callers hand over the JSON text themselves).
            if (type == String::class.java) return Converter<String, RequestBody> { it.toRequestBody(JSON) }
            // Serialises with the declared parameter type instead of the value's runtime class,
            // and sends it as UTF-8 JSON.
            return Converter<Any?, RequestBody> { value -> gson.toJson(value, type).toRequestBody(JSON) }
        }
    }

    companion object {
        /**
         * Read as seconds, so both timeouts are 10 seconds.
         */
        private const val TIME_OUT = 10L
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        @Volatile
        private var instance: ClientModule? = null

        /**
         * Only the Application from the first call is kept; the argument of any later call is
         * ignored.
         */
        @JvmStatic
        fun getInstance(application: Application): ClientModule {
            return instance ?: synchronized(this) {
                instance ?: ClientModule(application).also { instance = it }
            }
        }
    }
}
