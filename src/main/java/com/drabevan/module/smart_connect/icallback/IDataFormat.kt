/*
 * Converts request entities to bytes, and response bytes back to entities, for one wire format.
 * Two shared instances cover CBOR and JSON, and toJsonObject turns any object into a JSONObject
 * through its JSON text.
 */
package com.drabevan.module.smart_connect.icallback

import com.drabevan.external.utils.json.toJson
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import org.json.JSONObject

/**
 * 设备数据格式：数据通道命令及数据包与字节的互转
 */
interface IDataFormat {
    val cmd: ByteArray

    fun byteArrayToJsonString(byteArray: ByteArray): MagicPairResponseBabyEntity?

    fun javaObjectToByteArray(javaObject: MagicPairRequestBabyEntity): ByteArray?
}

val CBOR_DATA_FORMAT: IDataFormat = CborDataFormat()

val JSON_DATA_FORMAT: IDataFormat = JsonDataFormat()

/**
 * 对象经 JSON 转为 org.json 的 JSONObject
 */
fun toJsonObject(javaObject: Any?): JSONObject =
    if (javaObject == null) JSONObject() else JSONObject(javaObject.toJson())
