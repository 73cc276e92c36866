/*
 * Options are gathered in a Builder and frozen here once. On the first getInstance, each
 * configuration class named in the meta-data is created by reflection and applied to the caller's
 * builder, and the lists are then copied, so later changes to that builder have no effect.
 * AppManager.init must run before that first call, because the Application is read from it.
 * ClientModule reads the OkHttp and Gson lists, and RepositoryUtils passes the Room list on.
 */
package com.drabevan.arms.repository.di.module

import android.content.Context
import android.content.pm.PackageManager
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.http.handler.ResponseErrorListener

/**
 * The repository layer's options. It is built once: the first getInstance call's Builder gets the
 * options of every IRepositoryConfiguration named in the manifest's application meta-data
 * (value "IRepositoryConfiguration"), and later calls return that same module.
 */
class RepositoryConfigModule private constructor(builder: Builder) {

    private val mBaseUrl: String? = builder.baseUrl
    private val mResponseErrorListener: ResponseErrorListener? = builder.responseErrorListener
    /**
     * Copies keep the frozen options apart from the builder's lists.
     */
    private val mOkhttpConfigurations: List<ClientModule.OkhttpConfiguration> = ArrayList(builder.okhttpConfigurations)
    private val mGsonConfigurations: List<ClientModule.GsonConfiguration> = ArrayList(builder.gsonConfigurations)
    /**
     * Returned as the module's own mutable list, so anything a caller adds is seen by every later
     * reader.
     */
    private val mRoomConfigurations: MutableList<DatabaseModule.RoomConfiguration> = ArrayList(builder.roomConfigurations)

    /**
     * Without a base URL set, a local placeholder: the global domain that RetrofitUrlManager holds
     * (set from the core's base URL) replaces it on each request.
     */
    fun provideBaseUrl(): String = mBaseUrl ?: DEFAULT_BASE_URL

    /**
     * Without a listener set, errors go to EMPTY, which only prints them.
     */
    fun provideResponseErrorListener(): ResponseErrorListener = mResponseErrorListener ?: ResponseErrorListener.EMPTY

    fun provideOkhttpConfigurations(): List<ClientModule.OkhttpConfiguration> = mOkhttpConfigurations

    fun provideGsonConfigurations(): List<ClientModule.GsonConfiguration> = mGsonConfigurations

    fun provideRoomConfigurations(): MutableList<DatabaseModule.RoomConfiguration> = mRoomConfigurations

    companion object {
        private const val DEFAULT_BASE_URL = "http://localhost/"
        private const val MODULE_VALUE = "IRepositoryConfiguration"

        @Volatile
        private var instance: RepositoryConfigModule? = null

        @JvmStatic
        fun getInstance(builder: Builder): RepositoryConfigModule {
            // Double-checked locking on the @Volatile field: the second null check inside the lock
            // stops two threads that both saw null from building two modules.
            return instance ?: synchronized(this) {
                instance ?: run {
                    // Throws if AppManager.init has not run, because app is lateinit; no instance
                    // is stored then, so a later call tries again.
                    val context = AppManager.getInstance().app
                    // The builder of any later call is never read, so options have to be given on
                    // the first call.
                    parseConfigurations(context).forEach { it.applyOptions(context, builder) }
                    RepositoryConfigModule(builder).also { instance = it }
                }
            }
        }

        private fun parseConfigurations(context: Context): List<IRepositoryConfiguration> {
            val configurations = ArrayList<IRepositoryConfiguration>()
            // An app without meta-data gives an empty list, and the builder is used as the caller
            // left it.
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: return configurations
            for (key in metaData.keySet()) {
                // getString is null for keys whose value is not a string, so those never match.
                if (MODULE_VALUE == metaData.getString(key)) {
                    // The class must have a no-argument constructor and implement
                    // IRepositoryConfiguration; otherwise the reflection or cast exception
                    // propagates out of getInstance.
                    configurations.add(Class.forName(key).getDeclaredConstructor().newInstance() as IRepositoryConfiguration)
                }
            }
            return configurations
        }

        class Builder {
            internal var baseUrl: String? = null
            internal var responseErrorListener: ResponseErrorListener? = null
            internal val okhttpConfigurations = ArrayList<ClientModule.OkhttpConfiguration>()
            internal val gsonConfigurations = ArrayList<ClientModule.GsonConfiguration>()
            internal val roomConfigurations = ArrayList<DatabaseModule.RoomConfiguration>()

            /**
             * A second call replaces the first URL.
             */
            fun baseurl(baseUrl: String): Builder {
                this.baseUrl = baseUrl
                return this
            }

            fun responseErrorListener(listener: ResponseErrorListener): Builder {
                this.responseErrorListener = listener
                return this
            }

            /**
             * Each call appends, so adding the same configuration twice makes it run twice on the
             * builder.
             */
            fun okhttpConfiguration(configuration: ClientModule.OkhttpConfiguration): Builder {
                okhttpConfigurations.add(configuration)
                return this
            }

            fun gsonConfiguration(configuration: ClientModule.GsonConfiguration): Builder {
                gsonConfigurations.add(configuration)
                return this
            }

            fun roomConfiguration(configuration: DatabaseModule.RoomConfiguration): Builder {
                roomConfigurations.add(configuration)
                return this
            }
        }
    }
}
