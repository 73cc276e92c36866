/*
 * Every read takes a default and every write and removal a file name, so one strategy serves
 * several named stores; Prefer.init calls init with the context before the strategy gets any other
 * call.
 */
package com.drabevan.external.utils.prefer

import android.content.Context

/**
 * Where Prefer keeps its values: named files of key-value pairs.
 */
interface PreferStrategy {

    fun init(context: Context)

    fun getBoolean(key: String, defValue: Boolean, fileName: String): Boolean

    fun getFloat(key: String, defValue: Float, fileName: String): Float

    fun getInt(key: String, defValue: Int, fileName: String): Int

    fun getLong(key: String, defValue: Long, fileName: String): Long

    /**
     * The default and the result are non-null Strings.
     */
    fun getString(key: String, default: String, fileName: String): String

    fun putBoolean(key: String, value: Boolean, fileName: String)

    fun putFloat(key: String, value: Float, fileName: String)

    fun putInt(key: String, value: Int, fileName: String)

    fun putLong(key: String, value: Long, fileName: String)

    fun putString(key: String, value: String, fileName: String)

    fun remove(key: String, fileName: String)
}
