/*
 * Builds request bodies for device joining, gateway binding, Thread network and Matter attribute
 * calls, and passes each to a method of DeviceJoinApi or BleAccessApi obtained through api(). Each
 * method maps its arguments onto fixed keys of a JSONObject or HashMap, sometimes leaving out
 * blank or non-positive values, and returns the resulting Single with subscription moved to
 * Schedulers.io(). The repository keeps no state of its own, so its methods do not depend on one
 * another or on call order.
 */
package com.drabevan.moudle.access.model.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.model.ble.api.BleAccessApi
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.model.api.DeviceJoinApi
import com.drabevan.moudle.access.model.entity.MatteBindResultEntity
import com.drabevan.moudle.access.model.entity.PreviousThreadInfoEntity
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.io.Serializable

/**
 * None of these methods sets an observing scheduler, so callers that update UI from a result must
 * add their own observeOn.
 */
class DeviceJoinRepository : BaseModel() {
    /**
     * 设备绑定到网关
     * @param did 设备did
     * @param gatewayDid 网关did
     * @param cloudCheck 云端是否需要校验
     * @param info 中繼器網絡命令返回的信息
     */
    fun deviceBindGateway(
        did: String,
        gatewayDid: String,
        cloudCheck: Boolean,
        info: DeviceZigbeeInfoEntity
    ): Single<ApiResponseWithJava<String>> {
        // Serializing the entity to a string and parsing it back gives a mutable fastjson
        // JSONObject that carries all of the entity's fields, so the extra keys below can be added
        // to it.
        val param = info.toJsonStr().toBean(JSONObject::class.java)
        // These puts run after parsing, so did, pid and cloudCheck replace any keys of the same
        // name that came from info; pid carries the gateway did.
        param.apply {
            put("did", did)
            put("pid", gatewayDid)
            put("cloudCheck", cloudCheck)
            // Copies the value under the capitalized "Mac" key into a lowercase "mac" key and
            // keeps both; if the parsed entity has no "Mac", the value put is null.
            put("mac", param["Mac"])
        }
        return api(BleAccessApi::class.java).deviceBindGateway(param).subscribeOn(Schedulers.io())
    }

    /**
     * 上报配网信息
     * @param did 设备did
     * @param data 上报的数据
     */
    fun reportCommissionInfo(
        did: String,
        data: String
    ): Single<ApiResponseWithJava<String>> {
        // cache 0, type 0 and target "matter_broker" are sent unchanged on every call; only did
        // and data vary.
        return api(DeviceJoinApi::class.java).reportCommissionerInfo(HashMap<String, Serializable>().apply {
            put("did", did)
            put("data", data)
            put("cache", 0)
            put("type", 0)
            put("target", "matter_broker")
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 写属性
     * @param did 设备did
     * @param data 写入的数据
     */
    fun resWrite(did: String, data: JSONObject): Single<ApiResponseWithJava<String>> {
        // The body is flat, {"subjectId": did, "data": data}, unlike resRead, which wraps its
        // subject in a list.
        return api(DeviceJoinApi::class.java).resWrite(
            JSONObject()
                .apply {
                    put("subjectId", did)
                    put("data", data)
                }).subscribeOn(Schedulers.io())
    }

    /**
     * 读属性
     * @param did 设备did
     * @param dataList 属性列表
     */
    fun resRead(did: String, dataList: List<String>): Single<ApiResponseWithJava<String>> {
        // Produces {"data":[{"subjectId":did,"options":dataList}]}; e.g. resRead("d1",
        // listOf("a")) sends one list entry for d1 with options ["a"].
        return api(DeviceJoinApi::class.java).resRead(JSONObject().apply {
            put("data", mutableListOf(JSONObject().apply {
                put("subjectId", did)
                put("options", dataList)
            }))
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 订阅matter数据
     * @param did 设备did
     * @param attrs 属性
     */
    fun subscribeMatterRes(
        did: String, attrs: ArrayList<String>
    ): Single<ApiResponseWithJava<String>> {

        // Same list-of-one shape as resRead, but the attributes go under "resourceIds" and a
        // top-level byResourceId is sent as the string "1", not a number.
        return api(DeviceJoinApi::class.java).subscribeDataKeys(HashMap<String, Serializable>().apply {
            put("data", arrayListOf(HashMap<String, Any>().apply {
                put("subjectId", did)
                put("resourceIds", attrs)
            }))
            put("byResourceId", "1")
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询matter配网结果
     * @param positionId 家庭id
     */
    fun queryMatterBindResult(
        positionId: String,
        nid: String
    ): Single<ApiResponseWithJava<MatteBindResultEntity>> {
        // positionId and nid go to the API as separate arguments rather than in a body.
        return api(DeviceJoinApi::class.java).queryMatterBindResult(
            positionId,
            nid
        ).subscribeOn(Schedulers.io())
    }

    /**
     * 获取配网key
     * @param positionId 家庭id
     * @param connectType 配网方式，mat/ble
     * @param deviceCipherText 控制中心 Private-Key 加密后密文
     * @param devicePlainText 配网验证设备后的明文
     * @param baseUrl 以appUrl上报的地址
     */
    fun getBindKey(
        positionId: String,
        connectType: String = "",
        deviceCipherText: String = "",
        devicePlainText: String = "",
        baseUrl: String
    ): Single<ApiResponseWithJava<String>> {
        // positionId is always sent, even when blank; each other field is added only when
        // isNotBlank, so empty or whitespace-only values are left out. For example,
        // getBindKey("h1", baseUrl = "") sends only {"positionId":"h1"}.
        return api(DeviceJoinApi::class.java).getBindKey(JSONObject().apply {
            put("positionId", positionId)
            if (connectType.isNotBlank()) {
                put(
                    "connectType",
                    connectType
                )
            }
            if (deviceCipherText.isNotBlank()) put(
                "deviceCipherText",
                deviceCipherText
            )
            if (devicePlainText.isNotBlank()) put(
                "devicePlainText",
                devicePlainText
            )
            // baseUrl is sent under the key "appUrl".
            if (baseUrl.isNotBlank()) put(
                "appUrl",
                baseUrl
            )
        }).subscribeOn(Schedulers.io())
    }


    /**
     * 查询加绑网关的绑定状态
     * @param bindKey 配网时返回的绑定key
     */
    fun queryBindState(bindKey: String): Single<ApiResponseWithJava<String>> {
        // queryBindState and queryBindStateByDid call the same endpoint; they differ only in
        // whether the body carries "bindKey" or "did".
        return api(DeviceJoinApi::class.java).queryBindState(JSONObject().apply {
            put("bindKey", bindKey)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询加绑网关的绑定状态
     * @param did 设备did
     */
    fun queryBindStateByDid(did: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).queryBindState(JSONObject().apply {
            put("did", did)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 删除当前家庭下指定网络广播通道
     * @param homeId 家庭id
     * @param extPanIds 需要删除网络的扩展panid
     * @param forced 是否强制删除
     */
    fun deleteThread(
        homeId: String,
        extPanIds: Array<String>,
        forced: Boolean = false
    ): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).deleteThread(JSONObject().apply {
            put("homeId", homeId)
            // The extended PAN IDs go under "keys"; forced is always included and defaults to
            // false.
            put("keys", extPanIds)
            put("forced", forced)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询subdevice连接信息
     * @param did 设备did
     */
    fun querySubDeviceConnectInfo(did: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).querySubDeviceConnectInfo(JSONObject().apply {
            put("did", did)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 关闭邻居子设备的入网
     * @param gatewayDid 网关设备did
     */
    fun disableSubDeviceConnect(gatewayDid: String): Single<ApiResponseWithJava<String>> {
        // The gateway id is sent under "did", the same key querySubDeviceConnectInfo uses.
        return api(DeviceJoinApi::class.java).disableSubDeviceConnect(JSONObject().apply {
            put("did", gatewayDid)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 开启邻居子设备的入网
     * @param gatewayDid 网关设备did
     * @param installCode 安装码，为空时不使用安装码
     * @param timeout 等待邻居节点的超时，大于0时才上报
     * @param effectTime 入网时长，大于0时才上报
     * @param proto 入网类型，为空时不上报
     */
    fun enableSubDeviceConnect(
        gatewayDid: String,
        installCode: String = "",
        timeout: Int = 0,
        effectTime: Int = 0,
        proto: String = ""
    ): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).enableSubDeviceConnect(JSONObject().apply {
            put("did", gatewayDid)
            // Zero or negative values leave the key out entirely, so the defaults of 0 send
            // neither timeout nor effectTime.
            if (timeout > 0) put("timeout", timeout)
            if (effectTime > 0) put("effectTime", effectTime)
            // type is always sent: 0 together with installCode when one is given, otherwise 1. For
            // example, enableSubDeviceConnect("g", timeout = 60) sends
            // {"did":"g","timeout":60,"type":1}.
            if (installCode.isNotBlank()) {
                put("installCode", installCode)
                put("type", 0)
            } else {
                put("type", 1)
            }
            if (proto.isNotBlank()) put("proto", proto)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询指定设备的配网信息
     * @param did 设备did
     */
    fun queryCommissionInfo(did: String): Single<ApiResponseWithJava<String>> {
        // did is passed straight to the API, not wrapped in a body.
        return api(DeviceJoinApi::class.java).queryCommissionInfo(did).subscribeOn(Schedulers.io())
    }

    /**
     * 查询设备详情
     * @param dids 设备did列表
     * @param area 区域
     */
    fun queryDeviceDetail(
        dids: List<String>,
        area: String
    ): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).queryDeviceDetail(JSONObject().apply {
            put("dids", dids)
            put("area", area)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询thread信息
     * @param positionId 家庭id
     * @param extPanId thread网络的扩展panid
     */
    fun queryThreadInfo(
        positionId: String,
        extPanId: String? = null
    ): Single<ApiResponseWithJava<List<ThreadInfoEntity>>> {
        // extPanId defaults to null and is passed through unchanged.
        return api(DeviceJoinApi::class.java).queryThreadInfo(positionId, extPanId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取上次组网时使用的网络信息
     * @param did 设备did
     */
    fun queryPreviousThreadInfo(did: String): Single<ApiResponseWithJava<PreviousThreadInfoEntity>> {
        return api(DeviceJoinApi::class.java).queryPreviousThreadInfo(did)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 绑定网关到用户
     * @param did 设备did
     * @param positionId 家庭id
     */
    fun bindDGateway2User(
        did: String,
        positionId: String
    ): Single<ApiResponseWithJava<String>> {
        return api(DeviceJoinApi::class.java).bindDGateway2User(JSONObject().apply {
            put("did", did)
            put("positionId", positionId)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * The caller-built WriteMatterBody is passed as-is, with no keys added here.
     */
    fun writeAttrForMatter(writeMatterBody: WriteMatterBody): Single<ApiResponseWithJava<String>> =
        api(DeviceJoinApi::class.java).writeAttrForMatter(writeMatterBody)
            .subscribeOn(Schedulers.io())
}
