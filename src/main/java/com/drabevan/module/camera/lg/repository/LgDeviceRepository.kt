/*
 * Builds request payloads for a hub's alarm sound, alert settings and generic device properties,
 * then sends each one through DeviceApi, obtained from BaseModel's api helper. Every method
 * returns a Single that is subscribed on IoScheduler.io(). Only updateHubAlertConfig also moves
 * delivery to the main thread, so the other results arrive off it unless the caller changes that.
 * Only queryHubAlertInfo reshapes the response. Start, stop and generic writes all share the
 * changeSingleDeviceProps body shape of subjectId plus a data map.
 */
package com.drabevan.module.camera.lg.repository

import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.lg.entity.HubAlertConfigEntity
import com.evririo.melnovik.service.bean.BlockDetailAttrsEntity
import schedulers.IoScheduler
import io.reactivex.Single
import java.util.HashMap
import javax.inject.Singleton

@Singleton
class LgDeviceRepository private constructor() : BaseModel() {

    /**
     * Sends the index, the volume and alarm_status "1" in one write. For did "d1", index "2" and
     * volume "50", the body is {subjectId:"d1", data:{alarm_bell_index:"2",
     * alarm_bell_volume:"50", alarm_status:"1"}}.
     */
    fun playAlertMusicOfHub(did: String, index: String, volume: String): Single<ApiResponseWithJava<String>> {
        val params = HashMap<String, Any>()
        val propParams = HashMap<String, Any>()
        propParams["alarm_bell_index"] = index
        propParams["alarm_bell_volume"] = volume
        propParams["alarm_status"] = "1"
        params["subjectId"] = did
        params["data"] = propParams
        return api(DeviceApi::class.java)
            .changeSingleDeviceProps(params)
            .subscribeOn(IoScheduler.io())
    }

    fun queryHubAlerDeviceList(did: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceApi::class.java)
            .queryHubAlerDeviceList(did)
            .subscribeOn(IoScheduler.io())
    }

    fun queryHubAlertConfig(model: String): Single<ApiResponseWithJava<String>> {
        return api(DeviceApi::class.java)
            .queryHubAlertConfig(model)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * Copies status, code and message unchanged and parses the raw result string into a
     * HubAlertConfigEntity. A parse error is thrown inside map, so it reaches the subscriber as a
     * stream error.
     */
    fun queryHubAlertInfo(did: String): Single<ApiResponseWithJava<HubAlertConfigEntity>> {
        return api(DeviceApi::class.java)
            .queryHubAlertInfo(did)
            .subscribeOn(IoScheduler.io())
            // converts the raw response into a typed alert config response
            .map { response ->
                ApiResponseWithJava<HubAlertConfigEntity>().apply {
                    status = response.status
                    errorCode = response.errorCode
                    message = response.message
                    data = JSON.parseObject(response.data, HubAlertConfigEntity::class.java)
                }
            }
    }

    /**
     * Wraps a single entry in a data array, giving {data:[{subjectId:did, options:propList}]}.
     * With no names passed, options is an empty array.
     */
    fun readProps(did: String, vararg propList: String): Single<ApiResponseWithJava<List<BlockDetailAttrsEntity>>> {
        val jsonObject = JSONObject()
        val params = JSONArray()
        val map = JSONObject()
        map["subjectId"] = did
        map["options"] = propList
        params.add(map)
        jsonObject["data"] = params
        return api(DeviceApi::class.java)
            .querySingleDeviceProps(jsonObject)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * Sends only alarm_status "0", with no bell index or volume, so the request changes nothing
     * but the status.
     */
    fun stopAlertMusicOfHub(did: String): Single<ApiResponseWithJava<String>> {
        val params = HashMap<String, Any>()
        val propParams = HashMap<String, Any>()
        propParams["alarm_status"] = "0"
        params["subjectId"] = did
        params["data"] = propParams
        return api(DeviceApi::class.java)
            .changeSingleDeviceProps(params)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * Unlike its siblings, this one observes on the main thread, so subscribers may touch UI
     * directly.
     */
    fun updateHubAlertConfig(hubConfig: HubAlertConfigEntity): Single<ApiResponseWithJava<String>> {
        return api(DeviceApi::class.java)
            .updateHubAlertInfo(hubConfig)
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * The caller's map goes in as the data object unchanged, so the keys and values must already
     * match the device's property names.
     */
    fun writeProps(did: String, dataMap: Map<String, String>): Single<ApiResponseWithJava<String>> {
        val params = HashMap<String, Any>()
        params["subjectId"] = did
        params["data"] = dataMap
        return api(DeviceApi::class.java)
            .changeSingleDeviceProps(params)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * The companion takes the constructor reference, and because the constructor is private, code
     * outside the class cannot create instances directly.
     */
    companion object : SingletonHolder<LgDeviceRepository>(::LgDeviceRepository)
}
