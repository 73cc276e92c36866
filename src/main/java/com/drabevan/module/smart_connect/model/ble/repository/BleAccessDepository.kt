/*
 * Builds request bodies for a cloud API used to bind BLE and Zigbee devices and passes them to
 * BleAccessApi, one method per endpoint, with most calls returned as lazy RxJava Singles that
 * subscribe on an IO scheduler. Most methods are independent one-shot requests, except the
 * getGatewayAccessInfo overloads, which chain resWrite, a five-second timer and resRead and then
 * turn the read resources into Zigbee join data. reportBleInfo is a suspend call routed through
 * doRemoteSource instead of Rx. A device's LTMK is also cached locally in shared preferences under
 * a per-device key.
 */
package com.drabevan.module.smart_connect.model.ble.repository

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.SPUtils.contains
import com.drabevan.external.utils.SPUtils.get
import com.drabevan.external.utils.SPUtils.put
import com.drabevan.external.utils.json.toList
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateZigbeeNetworkEntity
import com.drabevan.module.smart_connect.model.ble.api.BleAccessApi
import com.drabevan.module.smart_connect.model.ble.join.SubDeviceJoinUtil
import schedulers.IoScheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * No request goes out when a method is called; each returned Single sends its request only when
 * subscribed, and most subscribe on IoScheduler.from(mExecutor), the executor supplied by
 * BaseModel.
 */
class BleAccessDepository : BaseModel() {

    //获取云端证书
    fun getCloudCert(): Single<ApiResponseWithJava<JSONObject>> {
        return api(BleAccessApi::class.java).getCloudCert()
            .subscribeOn(IoScheduler.from(mExecutor))
    }

    //向云端请求随机码（云端magicpair）
    fun getBindRandomCodeMagicPair(
        cert: String? = null,
        deviceId: String? = null,
        mac: String? = null
    ): Single<ApiResponseWithJava<JSONObject>> {
        return api(BleAccessApi::class.java).getMagicPairRandomCode(
            JSONObject().apply {
                put("cert", cert)
                put("deviceId", deviceId)
                put("mac", mac)
            })
            .subscribeOn(IoScheduler.from(mExecutor))
    }

    //云端一次绑定设备识别，同时上报随机码（云端magicpair）
    fun getDeviceIdByCloudMagicPair(
        mac: String, supportEcoSys: Int, encryptionType: Int,
        uniqueID: String,
        homeId: String,
        securityCode: String? = null,
        tokenSign: String? = null,
        cert: String? = null, oldDid: String? = null,
        did: String? = null,
    ): Single<ApiResponseWithJava<JSONObject>> {
        return api(BleAccessApi::class.java).getDeviceIdByCloudMagicPair(
            mutableMapOf<String, Any?>(
                "encryptionType" to encryptionType,
                "supportEcoSys" to supportEcoSys,
                "mac" to mac,
                "uniqueID" to uniqueID,
                "homeId" to homeId
            ).apply {
                // oldDid and did are sent only when non-blank, but securityCode, tokenSign and
                // cert below are put even when null.
                if (!oldDid.isNullOrBlank()) {
                    put("oldDid", oldDid)
                }
                if (!did.isNullOrBlank()) {
                    put("did", did)
                }
                put("securityCode", securityCode)
                put("tokenSign", tokenSign)
                put("cert", cert)
            }
        ).subscribeOn(IoScheduler.from(mExecutor))
    }

    //单品一次绑定用户
    fun bleDeviceBindUser(
        deviceId: String,
        pId: String,
        securityCode: String,
        positionId: String,
        mac: String,
        ltmk: String,
        restore: String,
        boundEcoSystem: String,
        encryptionType: Int,
        tokenSign: String? = null,
        fwVer: String? = null,
        hdVer: String? = null,
        zbVer: String? = null,
        gatewayId: String? = null,
    ): Single<ApiResponseWithJava<String>> {
        // The pId argument is sent under the key "modelId", and each optional version or gateway
        // field is left out of the map entirely when null or blank.
        val paramsMap = mutableMapOf<String, Any?>().apply {
            put("deviceId", deviceId)
            put("modelId", pId)
            put("securityCode", securityCode)
            put("positionId", positionId)
            put("mac", mac)
            put("ltmk", ltmk)
            put("restore", restore)
            put("boundEcoSystem", boundEcoSystem)
            put("encryptionType", encryptionType)
            if (!tokenSign.isNullOrBlank()) {
                put("tokenSign", tokenSign)
            }
            if (!fwVer.isNullOrBlank()) {
                put("fwVer", fwVer)
            }
            if (!hdVer.isNullOrBlank()) {
                put("hdVer", hdVer)
            }
            if (!zbVer.isNullOrBlank()) {
                put("zbVer", zbVer)
            }
            if (!gatewayId.isNullOrBlank()) {
                put("gatewayId", gatewayId)
            }
        }

        return api(BleAccessApi::class.java).bleDeviceBindUser(
            paramsMap
        ).subscribeOn(IoScheduler.from(mExecutor))
    }

    //设备绑定网关
    fun bleDeviceBindGateway(
        did: String,
        currentGatewayId: String,
        gatewayDid: List<String>,
        fwVer: String,
        hwVer: String
    ): Single<ApiResponseWithJava<String>> = api(BleAccessApi::class.java).bleDeviceBindGateway(
        JSONObject().apply {
            put("did", did)
            // The whole list goes out under the plural key "gatewayIds", next to the single
            // currentGatewayId.
            put("gatewayIds", gatewayDid)
            put("currentGatewayId", currentGatewayId)
            put("fwVer", fwVer)
            put("hwVer", hwVer)
        }
    ).subscribeOn(IoScheduler.from(mExecutor))

    //确认token
    fun certConfirmToken(
        did: String? = null,
        tokenSign: String? = null
    ): Single<ApiResponseWithJava<JSONObject>> {
        val jsonObj = JSONObject().apply {
            put("tokenSign", tokenSign)
            put("did", did)
        }
        return api(BleAccessApi::class.java).confirmToken(
            jsonObj
        ).subscribeOn(IoScheduler.from(mExecutor))
    }


    //服务器时间
    fun getServiceTime(): Single<Long> {
        // Any failure, whether network or server, does not reach the subscriber; the Single emits
        // the device clock in milliseconds instead, so callers cannot tell server time from local
        // time.
        return api(BleAccessApi::class.java).getServiceTime()
            .subscribeOn(IoScheduler.from(mExecutor)).map {
                it.data
            }.onErrorReturnItem(System.currentTimeMillis())
    }


    suspend fun reportBleInfo(
        beaconKey: String,
        ltmk: String,
        nonce: String,
        macAddress: String,
        did: String,
    ): ApiResponseWithJava<String> {
        // All five values are required non-null strings, so the map is sent with every key
        // present.
        val params = mutableMapOf(
            "beaconKey" to beaconKey,
            "ltmk" to ltmk,
            "nonce" to nonce,
            "macAddress" to macAddress,
            "did" to did
        )
        return doRemoteSource {
            api(BleAccessApi::class.java).reportBleInfo(params)
        }
    }

    fun getRegPublicKey(
        mac: String,
        deviceId: String,
        modelId: String,
        oobEnable: Int,
        passcodeLen: Int,
        caSupport: Int,
        ioCapacity: Int,
    ): Single<ApiResponseWithJava<String>> = api(BleAccessApi::class.java).getRegPublicKey(
        JSONObject().apply {
            put("deviceId", deviceId)
            put("modelId", modelId)
            put("oobEnable", oobEnable)
            put("passcodeLen", passcodeLen)
            put("caSupport", caSupport)
            put("ioCapacity", ioCapacity)
            // Colons are stripped only when present, so "AA:BB:CC" becomes "AABBCC" while an empty
            // or already colonless mac is sent unchanged.
            put("mac", if (TextUtils.isEmpty(mac) || !mac.contains(":")) mac else mac.replace(":", ""))
        }
    ).subscribeOn(IoScheduler.from(mExecutor))

    fun registerAppVerify(
        deviceId: String,
        devicePublicKey: String
    ): Single<ApiResponseWithJava<String>> = api(BleAccessApi::class.java).registerAppVerify(
        JSONObject().apply {
            put("deviceId", deviceId)
            put("devicePublicKey", devicePublicKey)
        }
    ).subscribeOn(IoScheduler.from(mExecutor))


    fun registerDeviceVerify(
        deviceId: String,
        deviceConfirm: String,
        deviceRand: String,
        securityCode: String,
        positionId: String
    ): Single<ApiResponseWithJava<String>> =
        api(BleAccessApi::class.java).registerDeviceVerify(
            JSONObject().apply {
                put("positionId", positionId)
                put("deviceId", deviceId)
                put("deviceConfirm", deviceConfirm)
                put("deviceRand", deviceRand)
                put("securityCode", securityCode)
            }
        ).subscribeOn(IoScheduler.from(mExecutor))

    fun getLoginPublicKey(deviceId: String): Single<ApiResponseWithJava<String>> =
        api(BleAccessApi::class.java).getLoginPublicKey(
            JSONObject().apply {
                put("deviceId", deviceId)
            }
        ).subscribeOn(IoScheduler.from(mExecutor))


    fun loginDeviceVerify(
        deviceId: String,
        devicePublicKey: String
    ): Single<ApiResponseWithJava<String>> =
        api(BleAccessApi::class.java).loginDeviceVerify(
            JSONObject().apply {
                put("deviceId", deviceId)
                put("devicePublicKey", devicePublicKey)
            }
        ).subscribeOn(IoScheduler.from(mExecutor))

    /**
     * Wraps one device's data in the body {"subjects":[{"subjectId":did,"data":data}]}, so each
     * call writes to exactly one subject.
     */
    fun resWrite(did: String, data: JSONObject): Single<ApiResponseWithJava<String>> =
        api(BleAccessApi::class.java).resWrite(
            JSONObject().apply {
                put("subjects", JSONArray().apply {
                    add(JSONObject().apply {
                        put("subjectId", did)
                        put("data", data)
                    })
                })
            }
        ).subscribeOn(IoScheduler.from(mExecutor))

    /**
     * Sends {"data":[{"subjectId":did,"options":dataList}]}, where the options list names the
     * resource keys to read back for that one subject.
     */
    fun resRead(did: String, dataList: List<String>): Single<ApiResponseWithJava<String>> =
        api(BleAccessApi::class.java).resRead(
            JSONObject().apply {
                put("data", mutableListOf(JSONObject().apply {
                    put("subjectId", did)
                    put("options", dataList)
                }))
            }
        ).subscribeOn(IoScheduler.from(mExecutor))


    /**
     * Writes the join request to the gateway, waits, reads six gateway resources and returns what
     * SubDeviceJoinUtil.zigBeeAccess builds from them; a failed write or read ends the Single with
     * that error.
     */
    fun getGatewayAccessInfo(gatewayDid: String, info: JSONObject): Single<ByteArray> {
        //首先通过资源写接口给网关下发入网的installCode和mac地址
        val data = JSONObject().apply {
            // The value is "installcode_mac" taken from info; with installcode "abc" and mac
            // "001122" it is "abc_001122", and a missing key shows up as the text "null" in the
            // string.
            put(
                "8.0.2196",
                "${info["installcode"]}_${info["mac"]}"
            )
        }
        // The timer starts only after the write succeeds; Single.timer by default emits on
        // RxJava's computation scheduler, so the read request and the maps after it run from
        // there.
        return resWrite(gatewayDid, data)
            .subscribeOn(IoScheduler.from(mExecutor))
            .flatMap {
                //延时5s后读取网关资源
                Single.timer(5, TimeUnit.SECONDS).flatMap {
                    resRead(
                        gatewayDid,
                        mutableListOf(
                            "8.0.2157",
                            "8.0.2193",
                            "8.0.2024",
                            "8.0.2194",
                            "8.0.2195",
                            "8.0.2356",
                        )
                    )
                }
            }.map {
                // Each read entry's resourceId becomes a key holding its value; a repeated
                // resourceId keeps the last value, and a null data list leaves the object empty.
                val dataJson = JSONObject()
                it.data?.toList(JSONObject::class.java)
                    ?.forEach { json ->
                        dataJson[json.getString("resourceId")] = json.getString("value")
                    }
                dataJson
            }.map {
                // Arguments are passed in the same order the keys were requested, and any resource
                // absent from the reply arrives as null.
                SubDeviceJoinUtil.zigBeeAccess(
                    it.getString("8.0.2157"),
                    it.getString("8.0.2193"),
                    it.getString("8.0.2024"),
                    it.getString("8.0.2194"),
                    it.getString("8.0.2195"),
                    it.getString("8.0.2356"),
                )
            }
    }

    /**
     * Follows the same write, wait and read sequence as the overload above, but subscribes on
     * IoScheduler.io() and returns a response entity instead of handing the values to
     * SubDeviceJoinUtil.
     */
    fun getGatewayAccessInfo(gatewayDid: String, installcode: String, mac: String): Single<ApiResponseWithJava<AddOrUpdateZigbeeNetworkEntity>> {
        //首先通过资源写接口给网关下发入网的installCode和mac地址
        val data = JSONObject().apply {
            put(
                "8.0.2196",
                "${installcode}_$mac"
            )
        }
        return resWrite(gatewayDid, data)
            .subscribeOn(IoScheduler.io())
            .flatMap {
                //延时5s后读取网关资源
                Single.timer(5, TimeUnit.SECONDS).flatMap {
                    resRead(
                        gatewayDid,
                        mutableListOf(
                            "8.0.2157",
                            "8.0.2193",
                            "8.0.2024",
                            "8.0.2194",
                            "8.0.2195",
                            "8.0.2356",
                        )
                    )
                }
            }.map {
                val dataJson = JSONObject()
                it.data?.toList(JSONObject::class.java)
                    ?.forEach { json ->
                        dataJson[json.getString("resourceId")] = json.getString("value")
                    }
                // Missing string resources fall back to an empty string, except mac, which may
                // stay null.
                val authCode = dataJson.getString("8.0.2157") ?: ""
                val devEui = dataJson.getString("8.0.2193") ?: ""
                val pid = dataJson.getString("8.0.2024") ?: ""
                val installCode = dataJson.getString("8.0.2194") ?: ""
                // This local mac shadows the parameter, so the entity gets the mac the gateway
                // reported, not the one that was written.
                val mac = dataJson.getString("8.0.2195")
                // fastjson's getIntValue yields 0 when the key is absent.
                val zigbeeIndex = dataJson.getIntValue("8.0.2356")
                // Decimal parsing is tried first, then hex, then 0: "4660" gives 4660, "1a2b"
                // fails as decimal and gives 6699 as hex, and "zz" gives 0; a purely digit string
                // is therefore never read as hex.
                val panId = (authCode.toIntOrNull() ?: authCode.toIntOrNull(16)) ?: 0
                val channel = (pid.toIntOrNull() ?: pid.toIntOrNull(16)) ?: 0
                // The status of the read response is carried over through copyStatus, and its data
                // is replaced by the parsed entity, whose fourth field is always null here.
                ApiResponseWithJava.copyStatus<AddOrUpdateZigbeeNetworkEntity>(it).apply {
                    this.data = AddOrUpdateZigbeeNetworkEntity(channel, devEui, installCode, null, panId, zigbeeIndex, mac)
                }
            }
    }

    /**
     * Subscribes on the shared IoScheduler.io() rather than the model's executor.
     */
    fun getBleInfo(did: String): Single<ApiResponseWithJava<JSONObject>> =
        api(BleAccessApi::class.java).getBleInfo(did)
        .subscribeOn(IoScheduler.io())


    fun putLTMKByLocal(did: String, LTMK: String) {
        // The key is the device id with "LTMK" appended, kept in the "device_cache_file"
        // preferences file; writing again for the same did overwrites the value.
        put("${did}LTMK", LTMK, "device_cache_file")
    }

    /**
     * Returns the given default when nothing is stored, so hasLTMK is the way to tell an absent
     * entry from a stored one.
     */
    fun getLTMKByLocal(did: String): String? =
        get("${did}LTMK", "", "device_cache_file") as String?

    fun hasLTMK(did: String): Boolean = contains("${did}LTMK", "device_cache_file")

    /**
     * The caller's info object is changed in place, with did and pid added to it, and pid is set
     * to the gateway's did; the return type is whatever the API method returns, wrapped with
     * subscribeOn.
     */
    fun deviceBindGateway(did: String, gatewayDid: String, info: JSONObject) = api(BleAccessApi::class.java)
        .deviceBindGateway(info.apply {
            put("did", did)
            put("pid", gatewayDid)
        })
        .subscribeOn(IoScheduler.from(mExecutor))
}
