/*
 * Builds display names by turning a device type, trait or command into a "ql.d." or "ql.t." key
 * and reading it from the singleton's language map. Trait and command lookups try a
 * device-model-specific key first and use the generic key when that lookup is empty. Small
 * utilities cover blank-string defaults, reading an asset as UTF-8 text, and JSON serialization
 * with one shared, lazily created Gson.
 */
package com.drabevan.module.alink

import android.content.Context
import com.google.gson.Gson
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import java.io.IOException
import java.nio.charset.Charset

//IService
const val ALINK_SERVICE = "/alink/" + "/IService"

private const val HOME = "/alink/"

private val mGson by lazy {
    Gson()
}

/**
 * 设备名称
 */
fun getDeviceTypeName(deviceType: String): String? {
    // The map's comparator makes the lookup case-insensitive. There is no fallback, so an unknown
    // type gives null.
    val item = ALinkConfigManager.getInstance().cacheLanguageMap["ql.d.$deviceType".trim()]//获取默认的

    return item;
}

/**
 * trait名称
 */
fun Trait.getTraitName(): String? {
    val cacheLanguageMap = ALinkConfigManager.getInstance().cacheLanguageMap
    //获取替换名称
    val path = this.path?.replace(traitId.toString(), traitCode ?: "")
    val qlCode = "ql.t." + traitCode;
    val item = cacheLanguageMap["ql.t.${deviceModel}.${path}".trim()]
    return if (item.isNullOrBlank()) cacheLanguageMap[qlCode.trim()] else item//为空时获取默认的
}

/**
 * cmd名称
 */
fun MelnovikSpecConfigCmdEntity.getCmdName(): String? {
    //获取替换名称
    val path = this.path?.replace(cmdId.toString(), cmdCode ?: "")
    val cacheLanguageMap = ALinkConfigManager.getInstance().cacheLanguageMap
    val qlCode = "ql.t." + cmdCode;
    val item = cacheLanguageMap["ql.t.${deviceModel}.${path}".trim()]
    return if (item.isNullOrBlank()) cacheLanguageMap[qlCode.trim()] else item//为空时获取默认的
}

/**
 * trait属性枚举名称
 */
fun Trait.getTraitEnumDesc(key: String): String? {
    val cacheLanguageMap = ALinkConfigManager.getInstance().cacheLanguageMap
    //获取替换名称
    val path = this.path?.replace(traitId.toString(), traitCode ?: "")
    // Works the same way as getTraitName, but appends the enum key to both the specific and the
    // generic key.
    val qlCode = "ql.t." + traitCode + "." + key;
    val item = cacheLanguageMap["ql.t.${deviceModel}.${path}.${key}".trim()]
    return if (item.isNullOrBlank()) cacheLanguageMap[qlCode.trim()] else item//为空时获取默认的
}

/**
 * 为空或空白时返回默认值
 * */
fun ifNullOrBlank(value: String?, defaultValue: () -> String?): String? {
    // defaultValue is evaluated only when value is null or blank.
    if(value.isNullOrBlank()) return defaultValue() else return value
}

/**
 * 读取assets 文件
 */
fun readJsonFromAssets(context: Context, fileName: String): String? {
    val json: String?
    try {
        val inputStream = context.assets.open(fileName)
        // The buffer is sized from available() and filled by a single read. An IOException is
        // logged and returns null.
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        json = String(buffer, Charset.forName("UTF-8"))
    } catch (ex: IOException) {
        ex.printStackTrace()
        return null
    }

    return json
}

fun Any.toJsonStr(): String {
    return mGson.toJson(this)
}
