/*
 * Converts values between React Native bridge maps and arrays and plain Kotlin collections. The
 * two toHashMap variants start from the bridge map's own HashMap copy and then overwrite only the
 * number and nested-map entries. toWritableMap and toWritableArray call each other to convert
 * nested maps and lists. No state is kept between calls.
 */
package com.drabevan.arn.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale

object RnMapUtil {
    /**
     * 创建WritableMap，失败时返回null
     */
    fun createMap(): WritableMap? {
        // Creation errors are caught and printed, so callers must handle a null result.
        return try {
            Arguments.createMap()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * 解析ReadableMap
     * 数字类型转换为不带分组符号的字符串
     * 子map递归转换
     */
    fun toHashMap(map: ReadableMap): HashMap<String, Any?> {
        // Starting from the full copy keeps strings, booleans, arrays and nulls as already
        // converted; the loop only replaces numbers and nested maps.
        val hashMap = map.toHashMap()
        val entryIterator = map.entryIterator
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val value = entry.value
            if (map.getType(entry.key) == ReadableType.Number) {
                // With Locale.US and grouping off, 1234567.5 becomes "1234567.5" rather than
                // "1,234,567.5"; NumberFormat keeps at most three fraction digits by default, so
                // 0.12345 becomes "0.123".
                val nf = NumberFormat.getInstance(Locale.US)
                nf.isGroupingUsed = false
                hashMap[entry.key] = nf.format(value)
                continue
            }
            if (map.getType(entry.key) == ReadableType.Map) {
                // Nested maps are converted the same way, so their numbers also become strings.
                hashMap[entry.key] = map.getMap(entry.key)?.let { toHashMap(it) }
                continue
            }
        }
        return hashMap
    }

    /**
     * 针对没有小数的Double转换成Long长整型，子map使用【toHashMap】转换
     */
    fun toHashMapV2(map: ReadableMap): HashMap<String, Any?> {
        val hashMap = map.toHashMap()
        val entryIterator = map.entryIterator
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            if (map.getType(entry.key) == ReadableType.Number) {
                // Bridge numbers arrive as Double; a zero remainder from % 1 marks a whole number,
                // so 42.0 becomes 42L while 2.5 stays a Double.
                val value = entry.value as Double
                if (value % 1 == 0.0) {
                    hashMap[entry.key] = value.toLong()
                    continue
                }
                hashMap[entry.key] = value
                continue
            }
            if (map.getType(entry.key) == ReadableType.Map) {
                // Nested maps go through toHashMap, not this method, so their numbers become
                // strings rather than Long values.
                hashMap[entry.key] = map.getMap(entry.key)?.let { toHashMap(it) }
                continue
            }
        }
        return hashMap
    }

    /**
     * 数组转换
     */
    fun toWritableArray(array: ArrayList<Any?>): WritableArray? {
        // Values of types not checked below, such as Long, push nothing, so the result can be
        // shorter than the input.
        val writableArray: WritableArray = Arguments.createArray()
        for (value in array) {
            if (value == null) {
                writableArray.pushNull()
            }
            if (value is Boolean) {
                writableArray.pushBoolean(value)
            }
            if (value is Double) {
                writableArray.pushDouble(value)
            }
            if (value is Int) {
                writableArray.pushInt(value)
            }
            if (value is String) {
                writableArray.pushString(value)
            }
            if (value is MutableMap<*, *>) {
                // toWritableMap empties this nested map as it converts it.
                writableArray.pushMap(toWritableMap(value as MutableMap<String, Any?>))
            }
            if (value is ArrayList<*>) {
                writableArray.pushArray(toWritableArray(value as ArrayList<Any?>))
            }
        }
        return writableArray
    }

    /**
     * 将Map转换为WritableMap，已转换的条目会从原Map中移除
     */
    fun toWritableMap(map: MutableMap<String, Any?>): WritableMap {
        // Each entry is removed from the input after conversion, so on return the input map and
        // any nested maps are empty.
        val writableMap = Arguments.createMap()
        val entrySet = map.entries
        val iterator = entrySet.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val value = next.value
            if (value == null) {
                writableMap.putNull(next.key)
            } else if (value is Boolean) {
                writableMap.putBoolean(next.key, value)
            } else if (value is Double) {
                writableMap.putDouble(next.key, value)
            } else if (value is Int) {
                writableMap.putInt(next.key, value)
            } else if (value is String) {
                writableMap.putString(next.key, value)
            } else if (value is MutableMap<*, *>) {
                writableMap.putMap(next.key, toWritableMap(value as MutableMap<String, Any?>))
            } else if (value is ArrayList<*>) {
                writableMap.putArray(next.key, toWritableArray(value as ArrayList<Any?>))
            }
            // Removal also happens for unsupported value types, which leave no key in the result.
            iterator.remove()
        }
        return writableMap
    }
}
