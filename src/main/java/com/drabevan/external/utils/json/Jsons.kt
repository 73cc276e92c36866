package com.drabevan.external.utils.json

/**
 * The app's JSON reading and writing, done by the strategy given to init (GsonStrategy until
 * then). The functions below the object are the same calls as extensions.
 */
object Jsons {

    var strategy: JsonStrategy = GsonStrategy()
        private set

    @JvmStatic
    fun init(strategy: JsonStrategy) {
        this.strategy = strategy
    }

    @JvmStatic
    fun toJson(content: Any): String = strategy.toJson(content)
}

@JvmName("toBeanOf")
fun <T> String.toBean(clazz: Class<T>): T = Jsons.strategy.toBean(this, clazz)

inline fun <reified T> String.toBean(): T = Jsons.strategy.toBean(this, T::class.java)

fun <T> toBean(json: String, clazz: Class<T>): T = Jsons.strategy.toBean(json, clazz)

@JvmName("toListOf")
fun <T> String.toList(clazz: Class<T>): MutableList<T> = Jsons.strategy.toList(this, clazz)

/** A null json (a field the answer lacks, e.g. BaseDeviceEntity.categoryNames) reads as an empty list. */
fun <T> toList(json: String?, clazz: Class<T>): MutableList<T> = json?.let { Jsons.strategy.toList(it, clazz) } ?: mutableListOf()

@JvmName("toJsonOf")
fun Any.toJson(): String = Jsons.strategy.toJson(this)

fun toJson(content: Any): String = Jsons.strategy.toJson(content)

@JvmName("toMapOf")
fun <T> String.toMap(): MutableMap<String, T> = Jsons.strategy.toMap(this)

fun <T> toMap(json: String): MutableMap<String, T> = Jsons.strategy.toMap(json)

@JvmName("isJsonObjectOf")
fun String.isJsonObject(): Boolean = Jsons.strategy.isJsonObject(this)

fun isJsonObject(json: String): Boolean = Jsons.strategy.isJsonObject(json)

@JvmName("isJsonArrayOf")
fun String.isJsonArray(): Boolean = Jsons.strategy.isJsonArray(this)

fun isJsonArray(json: String): Boolean = Jsons.strategy.isJsonArray(json)
