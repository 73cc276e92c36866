package com.drabevan.arms.utils

/**
 * Base of a companion object that creates its single instance on first use, under a lock.
 */
open class SingletonHolder<out T>(creator: () -> T) {

    // Kept after first use, so that a cleaned instance can be created again.
    private val creator: () -> T = creator

    @Volatile
    private var singleton: T? = null

    fun getInstance(): T {
        singleton?.let { return it }
        return synchronized(this) {
            singleton ?: creator().also {
                singleton = it
            }
        }
    }

    /**
     * Drops the instance; the next getInstance creates a new one.
     */
    fun cleanInstance() {
        synchronized(this) {
            singleton = null
        }
    }

    /**
     * The same instance for callers that read it as a property.
     */
    val instance: T
        @JvmName("instance") get() = getInstance()
}
