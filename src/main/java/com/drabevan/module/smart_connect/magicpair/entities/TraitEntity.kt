/*
 * Wraps one path and its untyped value, which Gson reads from "path"/"value" or from "K5"/"K6",
 * and offers typed readers for that value. The generic readers return the value directly when it
 * already has the requested shape. Otherwise they serialize it back to JSON and parse it as the
 * requested type, returning null when the value is null or when any step throws.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList

@Keep
data class TraitEntity(
    @SerializedName(value = "path", alternate = ["K5"]) var path: String,
    @SerializedName(value = "value", alternate = ["K6"]) var value: Any? = null
) {
    fun stringValue():String{
        return value?.toString() ?: ""
    }

    fun intValue():Int {
        // A null value becomes the text "null" and fails to parse, so it yields -1, as does any
        // non-numeric text; "3.7" parses to 3.7 and is truncated to 3.
        val double = value.toString().toDoubleOrNull()
        return double?.toInt() ?: -1
    }

    /**
     * 需要用户自己指定生成的值的类型
     */
    inline fun <reified T> jsonValue():T? {
        try {
            if (value is T) {
                return value as T
            }
            if (value != null) {
                // Gson reads an untyped JSON object as a map, so this JSON round trip is what
                // turns such a map into an instance of T.
                val json = toJson(value!!)
                return toBean(json, T::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        return null
    }

    inline fun <reified T> listValue():List<T>? {
        try {
            if (value is List<*>) {
                return value as List<T>
            }
            if (value != null) {
                val json = toJson(value!!)
                return toList(json, T::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
        return null
    }
}
