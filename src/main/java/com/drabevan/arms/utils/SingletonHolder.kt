package com.drabevan.arms.utils

/**
 * Base of a companion object that creates its single instance on first use, under a lock.
 */
open class SingletonHolder<out T>(creator: () -> T) {

    private var creator: (() -> T)? = creator

    @Volatile
    private var singleton: T? = null

    fun getInstance(): T {
        singleton?.let { return it }
        return synchronized(this) {
            singleton ?: creator!!().also {
                singleton = it
                creator = null
            }
        }
    }

    /**
     * The same instance for callers that read it as a property.
     */
    val instance: T
        @JvmName("instance") get() = getInstance()
}
