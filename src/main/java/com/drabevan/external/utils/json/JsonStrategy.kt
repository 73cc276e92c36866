/*
 * Each method is one call Jsons and the String extensions pass through unchanged; the Class and
 * Type overloads differ only in how the target type is given.
 */
package com.drabevan.external.utils.json

import java.lang.reflect.Type

/**
 * How Jsons reads and writes JSON.
 */
interface JsonStrategy {

    fun <T> toBean(json: String, clazz: Class<T>): T

    fun <T> toList(json: String, clazz: Class<T>): MutableList<T>

    fun <T> toBean(json: String, type: Type): T

    fun <T> toList(json: String, type: Type): MutableList<T>

    fun isJsonArray(json: String): Boolean

    fun isJsonObject(json: String): Boolean

    fun toJson(content: Any): String

    fun <T> toMap(json: String): MutableMap<String, T>
}
