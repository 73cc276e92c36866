/*
 * Implements JsonStrategy with one shared Gson instance. The toBean, toJson and toMap methods hand
 * the text straight to Gson. The toList overloads first parse the text into a tree, so both a lone
 * object and an array are accepted. The isJsonArray and isJsonObject checks parse with JsonParser
 * and return false instead of throwing when parsing fails.
 */
package com.drabevan.external.utils.json

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * Serialization goes through this one pretty-printing Gson instance, so toJson output is indented
 * across several lines. fastjson types (JSONObject, JSONArray) are read by fastjson, so their nested
 * objects and arrays are fastjson's too.
 */
class GsonStrategy : JsonStrategy {
    /**
     * Only deserialization is redirected for JSON subclasses: the Gson tree is printed back to
     * text and parsed by fastjson against the requested type, while serializing them keeps Gson's
     * default handling.
     */
    private val mGson = Gson().newBuilder().setPrettyPrinting()
        .registerTypeHierarchyAdapter(JSON::class.java, JsonDeserializer<JSON> { json, type, _ -> JSON.parseObject(json.toString(), type) }).create()
    override fun <T> toBean(json: String, clazz: Class<T>): T = mGson.fromJson(json, clazz)

    override fun <T> toList(json: String, clazz: Class<T>): MutableList<T> {
        val list = mutableListOf<T>()
        val jsonParser = JsonParser()
        val jsonElement = jsonParser.parse(json)
        // A top-level object becomes a one-element list; any other root is read as an array, so a
        // primitive or null root throws from asJsonArray.
        if (jsonElement.isJsonObject) {
            list.addAll(listOf(mGson.fromJson(jsonElement.asJsonObject, clazz)))
        } else {
            JsonParser().parse(json).asJsonArray.forEach { list.add(mGson.fromJson(it, clazz)) }
        }
        return list
    }

    override fun <T> toBean(json: String, type: Type): T = mGson.fromJson(json, type)

    /**
     * The type given here is decoded per element, so pass the element type rather than a list
     * type.
     */
    override fun <T> toList(json: String, type: Type): MutableList<T> {
        val list = mutableListOf<T>()
        val jsonParser = JsonParser()
        val jsonElement = jsonParser.parse(json)
        if (jsonElement.isJsonObject) {
            list.addAll(listOf(mGson.fromJson<T>(jsonElement.asJsonObject, type)))
        } else {
            JsonParser().parse(json).asJsonArray.forEach { list.add(mGson.fromJson<T>(it, type)) }
        }
        return list
    }

    override fun isJsonArray(json: String): Boolean =
        runCatching { JsonParser().parse(json).isJsonArray }.getOrDefault(false)

    /**
     * @param json
     * @return json是否是jsonobject
     */
    override fun isJsonObject(json: String): Boolean {
        listOf("a", "b")
            .joinToString {
                it
            }
        return runCatching { JsonParser().parse(json).isJsonObject }.getOrDefault(false)
    }

    override fun toJson(content: Any): String = mGson.toJson(content)

    /**
     * T is not reified, so the captured map type holds a type variable and the values are decoded
     * without knowing the caller's T.
     */
    override fun <T> toMap(json: String): MutableMap<String, T> =
        mGson.fromJson(json, object : TypeToken<MutableMap<String, T>>() {}.type)
}
