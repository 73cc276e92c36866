/*
 * Handles the CBOR data channel in both directions. Incoming bytes are decoded as CBOR, rendered
 * to JSON and mapped to a response entity, whose params are then re-typed according to their path.
 * Outgoing request entities are converted to a JSON object and encoded to CBOR bytes. Both
 * directions log their payloads and return null on the failures they catch.
 */
package com.drabevan.module.smart_connect.icallback

import cbor.CborCodec
import cbor.CborMessage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.EcosystemPayloadEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.RegistrationInformationEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import org.json.JSONException

class CborDataFormat : IDataFormat {
    override val cmd: ByteArray = BleCommand.DATA_CHANNEL_CBOR.bytes

    /**
     * Payload shape for path 1.171.35003. The alternate names let the JSON keys "0" and "1" fill
     * the same fields as "Cmd" and "Params".
     */
    data class CmdParams(
        @SerializedName("Cmd", alternate = ["0"])
        val Cmd: Int,//命令码：
        @SerializedName("Params", alternate = ["1"])
        var Params: Any? = null//参数Object：
    )

    private val mGson: Gson by lazy { Gson() }

    /**
     * Each param value starts out generic. Round-tripping it through JSON into the class chosen by
     * its path replaces it with a typed bean. Null values and unlisted paths are left unchanged,
     * and the entity is changed in place and returned.
     */
    private fun convertCBORToJson(entity: MagicPairResponseBabyEntity): MagicPairResponseBabyEntity {
        entity.params?.forEach { data ->
            if (data?.value == null)
                return@forEach
            when (data.path) {
                "1.171.33057" -> {
                    data.value = toBean(toJson(data.value ?: ("{}")), DeviceZigbeeInfoEntity::class.java)
                }
                "1.171.33093" -> {
                    data.value = toBean(toJson(data.value ?: ("{}")), RegistrationInformationEntity::class.java)
                }
                "1.171.35003" -> {
                    var value = toBean(toJson(data.value ?: ("{}")), CmdParams::class.java)
                    var content = value?.Params?.toString()
                    // Removing backslashes turns escaped quotes inside a nested JSON string into
                    // plain quotes. Params then holds a String rather than an object.
                    content = content?.replace("\\", "")
                    value.Params = content

                    data.value = value
                }
                "1.172.33041", "1.172.33042", "1.172.33043" -> {
                    data.value = toBean(toJson(data.value ?: ("{}")), EcosystemPayloadEntity::class.java)
                }
            }
        }
        return entity;
    }


    override fun byteArrayToJsonString(byteArray: ByteArray): MagicPairResponseBabyEntity? {
        // An empty buffer yields null without attempting to decode.
        if(byteArray.isEmpty()) return null

        // Any exception from decoding or mapping is printed and turned into a null result.
        try {
            val cborMessage = CborCodec.decode(byteArray)
            val cborString = cborMessage.toJsonString()
            Logs.d("读数据 cborString：" + cborString)

            var entity: MagicPairResponseBabyEntity = toBean(cborString, MagicPairResponseBabyEntity::class.java)
            entity = convertCBORToJson(entity)
            Logs.d("读数据：" + entity)
            return entity
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null;
    }

    override fun javaObjectToByteArray(javaObject: MagicPairRequestBabyEntity): ByteArray? {
        try {
            Logs.d("写数据：" + toJson(javaObject))//先打印

            var entity: MagicPairRequestBabyEntity?
            if (javaObject == null) {
                entity = toBean(toJson(javaObject), MagicPairRequestBabyEntity::class.java)
            } else {
                entity = javaObject
            }
            // Only JSONException is caught here, so other exceptions from encoding reach the
            // caller.
            val cborMap: CborMessage = CborCodec.encode(toJsonObject(entity))
            Logs.d("写数据 cborMap：" + cborMap)
            return cborMap.toBytes()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
