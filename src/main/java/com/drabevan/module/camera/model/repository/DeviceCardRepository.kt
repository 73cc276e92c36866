/*
 * Sends requests to a device-card service through DeviceCardApi: it queries card data, reads
 * device traits and sets a card relation. Two of the calls wrap an anonymous NetworkResource in
 * createRequest, where getRemoteData makes the API call and processResponse returns the payload
 * unchanged. readTraits is a suspend function instead: it builds a JSON body and awaits it through
 * doRemoteSource. No state is kept between calls.
 */
package com.drabevan.module.camera.model.repository

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.doRemoteSource
import com.drabevan.module.camera.model.api.DeviceCardApi
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import io.reactivex.Single

class DeviceCardRepository : BaseModel() {

    /**
     * The arguments reach the API in a different order from this signature: relateType,
     * filterActive, positionId, subjectId.
     */
    fun queryDeviceCardData(positionId: String, relateType: Int, subjectId: String,  filterActive: Boolean) = createRequest<ApiResponseWithJava<List<DeviceCardEntity>>> {
        object : NetworkResource<List<DeviceCardEntity>, List<DeviceCardEntity>>(it) {

            override fun processResponse(result: List<DeviceCardEntity>): List<DeviceCardEntity> = result

            override fun getRemoteData(): Single<ApiResponseWithJava<List<DeviceCardEntity>>> =
                api(DeviceCardApi::class.java).queryDeviceCardData(relateType, filterActive, positionId, subjectId)

            override fun onFetchFailed(message: String?, code: Int?) {

            }
        }
    }

    @Keep
    data class TraitResult(
        val deviceId: String? = null,
        val traits: List<JSONObject>? = null
    )

    suspend fun readTraits(map: Map<String, Set<String>>, needSubscribe: Boolean = false, needParam: Boolean = false): ApiResponseWithJava<List<TraitResult>> {
        val params = JSONObject()
        val array = JSONArray()
        params.put("devices", array)
        params.put("needParam", needParam)
        /**
         * Each map key becomes one entry in "devices", and needSubscribe is copied into every
         * trait. For example, {"d1" to setOf("a", "b")} gives {deviceId:"d1", traits:[{path:"a",
         * needSubscribe:false}, {path:"b", needSubscribe:false}]}. An empty map sends an empty
         * devices array.
         */
        map.forEach { (deviceId, paths) ->
            val traitsArray = paths.map { path ->
                val traitObj = JSONObject()
                traitObj.put("path", path)
                traitObj.put("needSubscribe", needSubscribe)
                traitObj
            }

            val deviceObj = JSONObject()
            deviceObj.put("deviceId", deviceId)
            deviceObj.put("traits", traitsArray)
            array.add(deviceObj)
        }
        return doRemoteSource {
            api(DeviceCardApi::class.java).readTrait(params)
        }
    }

    fun setDeviceCardRelate(subjectId: String, relateSubjectId: String, positionId: String, endpointId: Int, isRelated: Boolean, relateType: Int = 101) =
        createRequest<ApiResponseWithJava<String>> {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String) = result

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val params = HashMap<String, Any>()
                    params["subjectId"] = subjectId
                    params["relateSubjectId"] = relateSubjectId
                    params["positionId"] = positionId
                    params["endpointId"] = endpointId
                    // The flag is sent as 1 or 0 under the key "related", not as a boolean.
                    params["related"] = if (isRelated) 1 else 0
                    params["relateType"] = relateType
                    return api(DeviceCardApi::class.java).setDeviceCardRelate(params)
                }
            }
        }
}
