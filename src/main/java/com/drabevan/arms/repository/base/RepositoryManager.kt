/*
 * Provides one shared manager that lazily builds and caches Retrofit service proxies and Room
 * databases, keyed by the requested class's name. Each obtain method creates its cache from the
 * factory on first use. Under a lock on that cache, it then returns the stored object or creates
 * and stores a new one. Room builders pass through every registered configuration before they are
 * built.
 */
package com.drabevan.arms.repository.base

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.repository.di.module.DatabaseModule
import retrofit2.Retrofit

/**
 * [RepositoryManager] 用来管理网络请求层,数据库请求层以及数据缓存层
 */
class RepositoryManager private constructor(
    var mApplication: Application,
    val mRetrofit: Retrofit,
    val mCacheFactory: Cache.Factory,
    val mRoomConfiguration: MutableList<DatabaseModule.RoomConfiguration>
) : IRepositoryManager {
    /**
     * Holds service proxies keyed by interface class name and is created on the first
     * obtainRetrofitService call.
     */
    private var mRetrofitServiceCache: Cache<String, Any>? = null
    private var mRoomDatabaseCache: Cache<String, Any>? = null

    /**
     * 根据传入的 Class 获取对应的 Retrofit service
     */
    override fun <T> obtainRetrofitService(service: Class<T>): T {
        if (mRetrofitServiceCache == null) {
            // The factory is asked for the Retrofit service cache type, so its size and policy
            // come from the factory.
            mRetrofitServiceCache =
                mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE) as Cache<String, Any>
        }
        return requireNotNull(mRetrofitServiceCache) {
            "Cannot return null from a Cache.Factory#build(int) method"
        }.run {
            // Locking on the cache makes lookup-then-create one step, so concurrent callers for
            // the same interface share one proxy.
            synchronized(this) {
                var retrofitService = this.get(service.name)
                if (retrofitService == null) {
                    retrofitService = mRetrofit.create(service)
                    this.put(service.name, retrofitService!!)
                }
                retrofitService as T
            }
        }
    }

    /**
     * 根据传入的 RoomDatabase 获取对应的 RoomDatabase
     */
    override fun <DB : RoomDatabase> obtainRoomDatabase(database: Class<DB>, dbName: String): DB {
        if (mRoomDatabaseCache == null) {
            mRoomDatabaseCache =
                mCacheFactory.build(CacheType.ROOM_DATABASE_CACHE_TYPE) as Cache<String, Any>
        }
        return requireNotNull(mRoomDatabaseCache) {
            "Cannot return null from a Cache.Factory#build(int) method"
        }.run {
            synchronized(this) {
                // The key is only the database class name, so a later call with the same class but
                // another dbName returns the first database.
                var mRoom = this.get(database.name) as RoomDatabase?
                if (null == mRoom) {
                    val builder = Room.databaseBuilder(mApplication, database, dbName)
                    // Configurations adjust the builder in list order before build, and an empty
                    // list leaves Room defaults.
                    mRoomConfiguration.forEach { it.configRoom(mApplication, builder, dbName) }
                    mRoom = builder.build()
                    this.put(database.name, mRoom!!)
                }
                mRoom as DB
            }
        }
    }

    override fun getContext(): Context {
        return mApplication
    }

    override fun clearAllCache() {
    }

    companion object {
        private var instance: RepositoryManager? = null

        /**
         * 获取单例模式 [RepositoryManager] 对象
         */
        @JvmStatic
        fun getInstance(
            mApplication: Application,
            mRetrofit: Retrofit,
            mCacheFactory: Cache.Factory,
            mRoomConfiguration: MutableList<DatabaseModule.RoomConfiguration>
        ): RepositoryManager {
            // The first call's arguments fix the singleton, and later calls return it and ignore
            // their own arguments.
            var manager = instance
            if (manager == null) {
                synchronized(this) {
                    // The re-read inside the lock stops two threads that both saw null from
                    // creating two managers.
                    manager = instance
                    if (manager == null) {
                        manager = RepositoryManager(
                            mApplication,
                            mRetrofit,
                            mCacheFactory,
                            mRoomConfiguration
                        )
                        instance = manager
                    }
                }
            }
            return manager!!
        }
    }

}
