package com.drabevan.arms.cache.di.module

import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.base.LruCache

/**
 * Provides the factory that builds the caches; without one set in the Builder, each cache is an
 * LruCache of its type's maximum size. The first getInstance call's Builder is the one kept.
 */
class CacheConfigModule private constructor(builder: Builder) {

    private val mCacheFactory: Cache.Factory? = builder.cacheFactory

    fun provideCacheFactory(): Cache.Factory {
        return mCacheFactory ?: Cache.Factory { type: CacheType -> LruCache<Any, Any>(type.maxSize) }
    }

    companion object {
        @Volatile
        private var instance: CacheConfigModule? = null

        @JvmStatic
        fun getInstance(builder: Builder): CacheConfigModule {
            return instance ?: synchronized(this) {
                instance ?: CacheConfigModule(builder).also { instance = it }
            }
        }

        class Builder {
            internal var cacheFactory: Cache.Factory? = null

            fun cacheFactory(cacheFactory: Cache.Factory): Builder {
                this.cacheFactory = cacheFactory
                return this
            }
        }
    }
}
