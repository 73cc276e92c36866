/*
 * Kotlin property delegate that stores one value under key in the SharedPreferences file named
 * fileName; the delegated property's own name is ignored. The runtime type of default picks the
 * typed getter, and the runtime type of the assigned value picks the typed putter. Only Long,
 * String, Float, Int and Boolean are handled, and any other type throws IllegalArgumentException.
 * Every read and write opens the file again through AppManager's application context in mode 0,
 * which is private mode.
 */
package com.drabevan.external.utils

import android.annotation.SuppressLint
import com.drabevan.arms.lifecycle.delegate.AppManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preferences<T>(
        val key: String,
        val default: T,
        val fileName: String)
    : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    private operator fun get(key: String, default: T): T {
        with(AppManager.getInstance().applicationContext.getSharedPreferences(fileName, 0)) {
            // A null default matches no branch and throws, so T needs a non-null default of one of
            // the five types.
            val res: Any = when (default) {
                is Long -> {
                    getLong(key, default)
                }
                is String -> {
                    // getString's nullable result is mapped to "" so that res stays non-null.
                    getString(key, default) ?: ""
                }
                is Float -> {
                    getFloat(key, default)
                }
                is Int -> {
                    getInt(key, default)
                }
                is Boolean -> {
                    getBoolean(key, default)
                }
                else -> {
                    throw IllegalArgumentException("This type can be saved into Preferences")
                }
            }
            // The cast is unchecked. If the stored entry's type differs from the default's, the
            // SharedPreferences getter above throws ClassCastException first.
            return res as T
        }
    }

    @SuppressLint("CommitPrefEdits")
    private operator fun <U> set(key: String, value: U) {
        // After the when block, the edit is committed with apply(), which writes to disk
        // asynchronously.
        with(AppManager.getInstance().applicationContext.getSharedPreferences(fileName, 0).edit()) {
            when (value) {
                is Long -> {
                    putLong(key, value)
                }
                is String -> {
                    putString(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Boolean -> {
                    putBoolean(key, value)
                }
                else -> {
                    throw IllegalArgumentException("This type can be saved into Preferences")
                }
            }
        }.apply()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = this[key, default]

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this[key] = value
    }
}
