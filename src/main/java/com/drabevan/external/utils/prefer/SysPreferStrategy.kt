/*
 * Reads and writes primitive and string values in Android SharedPreferences files, picked by name
 * on each call and always opened in private mode. Call init first: until a context is set, every
 * getter returns its default and every put or remove does nothing.
 */
package com.drabevan.external.utils.prefer

import android.content.Context
import android.content.SharedPreferences

class SysPreferStrategy : PreferStrategy {

    /**
     * Stays null until init runs. While it is null, reads fall back to the default and writes do
     * nothing.
     */
    private var mContext: Context? = null

    /**
     * The file is looked up again on each call. The platform already returns defValue for a
     * missing key, so the elvis only covers a missing context.
     */
    override fun getBoolean(key: String, defValue: Boolean, fileName: String): Boolean =
        mContext
            ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.getBoolean(key, defValue)
            ?: defValue

    override fun getFloat(key: String, defValue: Float, fileName: String): Float =
        mContext
            ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.getFloat(key, defValue)
            ?: defValue

    override fun getInt(key: String, defValue: Int, fileName: String): Int =
        mContext
            ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.getInt(key, defValue)
            ?: defValue

    override fun getLong(key: String, defValue: Long, fileName: String): Long =
        mContext
            ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.getLong(key, defValue)
            ?: defValue

    /**
     * The platform getString is nullable, so the elvis also keeps this result non-null.
     */
    override fun getString(key: String, default: String, fileName: String): String =
        mContext
            ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.getString(key, default)
            ?: default

    override fun init(context: Context) {
        mContext = context
    }

    /**
     * Each put is its own edit, saved with apply. Memory is updated at once and the disk write
     * happens in the background.
     */
    override fun putBoolean(key: String, value: Boolean, fileName: String) {
        put(fileName) { editor -> editor.putBoolean(key, value) }
    }

    override fun putFloat(key: String, value: Float, fileName: String) {
        put(fileName) { editor -> editor.putFloat(key, value) }
    }

    override fun putInt(key: String, value: Int, fileName: String) {
        put(fileName) { editor -> editor.putInt(key, value) }
    }

    override fun putLong(key: String, value: Long, fileName: String) {
        put(fileName) { editor -> editor.putLong(key, value) }
    }

    override fun putString(key: String, value: String, fileName: String) {
        put(fileName) { editor -> editor.putString(key, value) }
    }

    override fun remove(key: String, fileName: String) {
        put(fileName) { editor -> editor.remove(key) }
    }

    private fun get(fileName: String, block: SharedPreferences.() -> Unit) {
        mContext?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.apply(block)
    }

    /**
     * block must return the editor it received, because apply is called on that return value.
     */
    private inline fun put(fileName: String, block: (SharedPreferences.Editor) -> SharedPreferences.Editor) {
        mContext?.getSharedPreferences(fileName, Context.MODE_PRIVATE)?.let { block(it.edit()).apply() }
    }
}
