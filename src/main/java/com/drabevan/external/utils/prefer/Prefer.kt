/*
 * Forwards every read and write, with its file name, to one current strategy; the file name picks
 * the store the key lives in, so the same key in two files holds two values.
 */
package com.drabevan.external.utils.prefer

import android.content.Context

/**
 * The app's key-value preferences, kept by the strategy given to init (the system
 * SharedPreferences until then, once a context is known).
 */
object Prefer {

    /**
     * Built without a context; init replaces it rather than setting it up.
     */
    private var mStrategy: PreferStrategy = SysPreferStrategy()

    fun init(context: Context, strategy: PreferStrategy) {
        // The strategy is set up before it becomes current, so no call through Prefer reaches it
        // uninitialised; if its init throws, the old strategy stays.
        strategy.init(context)
        mStrategy = strategy
    }

    fun getBoolean(key: String, defValue: Boolean, fileName: String): Boolean = mStrategy.getBoolean(key, defValue, fileName)

    fun getFloat(key: String, defValue: Float, fileName: String): Float = mStrategy.getFloat(key, defValue, fileName)

    fun getInt(key: String, defValue: Int, fileName: String): Int = mStrategy.getInt(key, defValue, fileName)

    fun getLong(key: String, defValue: Long, fileName: String): Long = mStrategy.getLong(key, defValue, fileName)

    fun getString(key: String, default: String, fileName: String): String = mStrategy.getString(key, default, fileName)

    fun putBoolean(key: String, value: Boolean, fileName: String) = mStrategy.putBoolean(key, value, fileName)

    fun putFloat(key: String, value: Float, fileName: String) = mStrategy.putFloat(key, value, fileName)

    fun putInt(key: String, value: Int, fileName: String) = mStrategy.putInt(key, value, fileName)

    fun putLong(key: String, value: Long, fileName: String) = mStrategy.putLong(key, value, fileName)

    fun putString(key: String, value: String, fileName: String) = mStrategy.putString(key, value, fileName)

    /**
     * Deletes the key only in the named file.
     */
    fun remove(key: String, fileName: String) = mStrategy.remove(key, fileName)
}
