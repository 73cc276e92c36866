/*
 * Converts between raw bytes on the BLE JSON data channel and MagicPair entities. Incoming bytes
 * are decoded as UTF-8 text and parsed into a response entity. Outgoing request entities are
 * serialized with a lazily created Gson and encoded to bytes. A one-byte zero payload and any
 * parse exception both yield null instead of throwing.
 */
package com.drabevan.module.smart_connect.icallback

import com.google.gson.Gson
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import org.json.JSONException

class JsonDataFormat : IDataFormat {
    private val mGson by lazy {
        Gson()
    }

    /**
     * JSON 数据通道命令
     */
    override val cmd: ByteArray = BleCommand.DATA_CHANNEL_JSON.bytes

    /**
     * 字节转数据包
     */
    override fun byteArrayToJsonString(byteArray: ByteArray): MagicPairResponseBabyEntity? {
        return try {
            // A lone zero byte counts as an empty payload, so it returns null before logging or
            // parsing.
            if (byteArray.size == 1 && byteArray.first() == 0.toByte()) {
                return null
            }
            Logs.d("读数据：${String(byteArray)}")
            toBean(String(byteArray), MagicPairResponseBabyEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 数据包数据转字节
     */
    override fun javaObjectToByteArray(javaObject: MagicPairRequestBabyEntity): ByteArray? {
        try {
            // The logged text comes from a separate toJson call, not from the Gson output returned
            // below.
            Logs.d("写数据：${javaObject.toJson()}")
            return mGson.toJson(javaObject).toByteArray()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
