package cbor

import org.json.JSONArray
import org.json.JSONObject

/**
 * 一条 CBOR 数据：解码后的值（Map、List、数字、字符串、字节、布尔或 null）及其编码
 */
class CborMessage(val value: Any?, private val bytes: ByteArray) {

    fun toBytes(): ByteArray = bytes.copyOf()

    /**
     * Integer map keys become string keys, so {0: 1} reads as {"0":1}. Byte strings become hex text.
     */
    fun toJsonString(): String = toJson(value).toString()

    override fun toString(): String = toJsonString()

    private fun toJson(v: Any?): Any = when (v) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { json -> v.forEach { (k, item) -> json.put(k.toString(), toJson(item)) } }
        is List<*> -> JSONArray().also { json -> v.forEach { json.put(toJson(it)) } }
        is ByteArray -> v.joinToString("") { "%02x".format(it) }
        else -> v
    }
}
