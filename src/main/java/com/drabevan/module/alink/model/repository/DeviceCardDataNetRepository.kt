/*
 * Builds fastjson request bodies for reading device traits, writing trait values and sending
 * device commands, then sends each one through CardDataApi inside doRemoteSource and returns the
 * resulting ApiResponseWithJava. Each method turns its Kotlin map or set input into nested
 * JSONObjects and lists keyed by device id. When a multi-device write or command gets exactly one
 * entry, it hands off to the single-device method, so the single-device endpoint and body shape
 * are used instead. The methods are independent and need no call order.
 */
package com.drabevan.module.alink.model.repository

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.alink.model.api.CardDataApi
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.entitis.TraitResult

object DeviceCardDataNetRepository : BaseModel() {

    // 读设备的状态
    suspend fun readTraits(
        map: Map<String, Set<Trait>>,
        withSub: Boolean = false,
        needParam: Boolean = false
    ): ApiResponseWithJava<List<TraitResult>> {
        // Body shape is
        // {"devices":[{"deviceId":id,"traits":[{"path":p,"needSubscribe":withSub}]}],"needParam":needParam}.
        // An empty map sends an empty devices array.
        val mapJson: JSONObject = JSONObject()
        val json = JSONArray()
        // The array is attached before it is filled, and json.add later writes through the same
        // reference, so every device added below appears in the body.
        mapJson["devices"] = json
        mapJson["needParam"] = needParam
        map.forEach { (did, traits) ->
            val traitArray: MutableList<JSONObject> = ArrayList(traits.size)
            traits.forEach { trait ->
                val traitObj = JSONObject()
                traitObj["path"] = trait.path
                // withSub applies to every trait of every device, with no per-trait choice.
                traitObj["needSubscribe"] = withSub
                traitArray.add(traitObj)
            }
            val deviceInfo: JSONObject = JSONObject()
            deviceInfo["deviceId"] = did
            deviceInfo["traits"] = traitArray
            json.add(deviceInfo)
        }
        // The network call runs inside doRemoteSource, and its result is returned unchanged.
        val remoteData = doRemoteSource {
            val api: CardDataApi = api(CardDataApi::class.java)
            api.readTrait(mapJson)
        }
        return remoteData
    }

    // 写设备的状态
    suspend fun writeTrait(did: String, traits: Set<Pair<String, Any?>>): ApiResponseWithJava<String> {
        // Each pair becomes {"path":first,"value":second}, and a null second is put in as a null
        // value.
        val json: MutableList<JSONObject> = ArrayList(traits.size)
        traits.forEach { item ->
            val traitObj: JSONObject = JSONObject()
            traitObj["path"] = item.first
            traitObj["value"] = item.second
            json.add(traitObj)
        }
        val mapJson: JSONObject = JSONObject()
        mapJson["deviceId"] = did
        mapJson["traits"] = json
        return doRemoteSource {
            val api: CardDataApi = api(CardDataApi::class.java)
            api.writeTrait(mapJson)
        }
    }

    // 写多设备的状态
    suspend fun writeTraits(map: Map<String, Set<Pair<String, Any?>>>): ApiResponseWithJava<String> {
        // With one entry, e.g. {"a" to set}, this calls writeTrait("a", set), which sends a
        // {"deviceId","traits"} body to the single-device endpoint rather than a one-element
        // devices array. An empty map skips this check and sends an empty devices array.
        if (map.size == 1) {
            return writeTrait(map.keys.first(), map.values.first())
        }
        val mapJson: JSONObject = JSONObject()
        val json: JSONArray = JSONArray()
        map.forEach { (did, traits) ->
            val device: JSONObject = JSONObject()
            val traitPairArr: MutableList<JSONObject> = ArrayList(traits.size)
            traits.forEach { entry ->
                val traitObj = JSONObject()
                traitObj["path"] = entry.first
                traitObj["value"] = entry.second
                traitPairArr.add(traitObj)
            }
            device["deviceId"] = did
            device["traits"] = traitPairArr
            json.add(device)
        }
        mapJson["devices"] = json
        return doRemoteSource {
            val api: CardDataApi = api(CardDataApi::class.java)
            api.writeTraits(mapJson)
        }
    }

    // 发送指令
    suspend fun writeCommand(did: String, data: Map<String, String>): ApiResponseWithJava<String> {
        val reqJson = JSONObject()
        // Commands use the key "did", while trait writes use "deviceId".
        reqJson["did"] = did
        reqJson["data"] = data
        return doRemoteSource {
            val api: CardDataApi = api(CardDataApi::class.java)
            api.writeCommand(reqJson)
        }
    }

    // 发送多设备指令
    suspend fun writeCommands(data: Map<String, Map<String, String>>): ApiResponseWithJava<String> {
        // As in writeTraits, one entry goes to writeCommand with its {"did","data"} body. Two or
        // more entries build {"list":[{"did","data"},...]}.
        if (data.size == 1) {
            return writeCommand(data.keys.first(), data.values.first())
        }
        val reqJson = JSONObject()
        val json: MutableList<JSONObject> = ArrayList()
        reqJson["list"] = json
        // onEach is used only to fill json, and the map it returns is ignored.
        data.onEach {
            val deviceJson = JSONObject()
            deviceJson["did"] = it.key
            deviceJson["data"] = it.value
            json.add(deviceJson)
        }
        return doRemoteSource {
            val api: CardDataApi = api(CardDataApi::class.java)
            api.writeCommands(reqJson)
        }
    }
}
