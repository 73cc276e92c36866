/*
 * Wraps Android SharedPreferences so that callers read and write values by key inside a named
 * private preferences file. Each operation opens the file with getSharedPreferences in
 * MODE_PRIVATE. Writes go through an Editor that is committed with SharedPreferencesCompat.apply,
 * except putSync, which calls editor.apply() itself. The overloads without a Context take the
 * application context from AppManager and pass it to the Context versions, and putToSP forwards to
 * the inline put. The runtime type of the default or data value picks the typed call for String,
 * Int, Boolean, Float and Long.
 */
package com.drabevan.external.utils

import android.content.Context
import android.content.SharedPreferences
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * Shared-preferences reads and writes by file name; the short forms use the app context.
 */
object SPUtils {

/**
 * Each constant names a separate preferences file, passed as the fileName argument to the methods
 * below.
 */
const val COMMON_FILE_NAME = "share_data"
const val COMMON_FOREVER_FILE_NAME = "forever_data"
const val LOGIN_CACHE_FILE_NAME = "u_cache"
const val NEW_DEVICES_FILE = "new_devices"
const val DEVICE_CACHE_STATUS_FILE = "device_cache_file"

/**
 * 清空集合
 */
@JvmStatic
fun clear(context: Context, fileName: String) {
    val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
    editor.clear()
    SharedPreferencesCompat.apply(editor)
}

/**
 * 自动实现类型转换
 */
@JvmStatic
fun get(context: Context?, key: String, defaultObject: Any, fileName: String): Any? {
    // A null context returns null rather than defaultObject, so callers cannot assume they get the
    // default back.
    if (context == null) return null
    val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    // The runtime type of defaultObject picks the getter: get(ctx, "n", 0, f) calls getInt and
    // returns an Int as Any?, while a Double default falls to else and returns null.
    return when (defaultObject) {
        is String -> sp.getString(key, defaultObject)
        is Int -> sp.getInt(key, defaultObject)
        is Boolean -> sp.getBoolean(key, defaultObject)
        is Float -> sp.getFloat(key, defaultObject)
        is Long -> sp.getLong(key, defaultObject)
        else -> null
    }
}

/**
 * 是否包含[key]
 */
@JvmStatic
fun contains(context: Context, key: String, fileName: String): Boolean {
    val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    return sp.contains(key)
}

/**
 * 获取所有集合
 */
@JvmStatic
fun getAll(context: Context, fileName: String): Map<String, *> {
    val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    return sp.all
}

@JvmStatic
fun put(context: Context?, key: String, data: Any, fileName: String) {
    // A missing context drops the write silently.
    if (context == null) return
    val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
    // Any other type is stored as its toString() text, so a later get with a String default
    // returns that text, not the original object.
    when (data) {
        is String -> (editor.putString(key, data))
        is Int -> editor.putInt(key, data)
        is Boolean -> editor.putBoolean(key, data)
        is Float -> editor.putFloat(key, data)
        is Long -> editor.putLong(key, data)
        else -> editor.putString(key, data.toString())
    }
    SharedPreferencesCompat.apply(editor)
}

@JvmStatic
inline fun put(key: String, o: Any?, fileName: String) {
    // A null value is skipped, so this cannot clear a key; remove does that.
    if (o == null) return
    put(
        AppManager.getInstance().applicationContext,
        key, o, fileName
    )
}

@JvmStatic
fun putSync(context: Context?, key: String, data: Any, fileName: String) {
    if (context == null) return
    val editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
    when (data) {
        is String -> (editor.putString(key, data))
        is Int -> editor.putInt(key, data)
        is Boolean -> editor.putBoolean(key, data)
        is Float -> editor.putFloat(key, data)
        is Long -> editor.putLong(key, data)
        else -> editor.putString(key, data.toString())
    }
    // Unlike put, this commits through editor.apply() directly instead of through
    // SharedPreferencesCompat.
    editor.apply()
}


@JvmStatic
fun reomve(
    key: String,
    fileName: String
) {
    // Forwards to remove with the application context from AppManager.
    remove(
        AppManager.getInstance().applicationContext, key, fileName
    )
}


/**
 * 移除[key]
 */
@JvmStatic
fun remove(context: Context?, key: String, fileName: String) {
    val sp: SharedPreferences? = context
        ?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    // A null context leaves sp null, and the elvis returns before any edit is made.
    val editor: SharedPreferences.Editor = sp?.edit() ?: return
    editor.remove(key)
    SharedPreferencesCompat.apply(editor)
}


/**
 * 是否包含[key]
 */
@JvmStatic
fun contains(
    key: String,
    fileName: String
): Boolean =
    contains(
        AppManager.getInstance().applicationContext,
        key, fileName
    )

/**
 * 获取所有集合
 */
@JvmStatic
fun getAll(fileName: String): Map<String, *> = getAll(
    AppManager.getInstance().applicationContext,
    fileName
)

/**
 * 清空集合
 */
@JvmStatic
fun clear(fileName: String) = clear(
    AppManager.getInstance().applicationContext,
    fileName
)

/**
 * 自动实现类型转换
 */
@JvmStatic
fun get(
    key: String,
    defaultObject: Any,
    fileName: String
): Any? = get(
    AppManager.getInstance().applicationContext,
    key,
    defaultObject, fileName
)

/**
 * 自动实现类型存储
 */
@JvmStatic
fun putSync(
    key: String, data: Any,
    fileName: String
) {
    putSync(
        AppManager.getInstance().applicationContext,
        key,
        data, fileName
    )
}
}

/**
 * Stores [value] under [key] in the preferences file [fileName] (a null value is ignored).
 */
fun putToSP(key: String, value: Any?, fileName: String) = SPUtils.put(key, value, fileName)
