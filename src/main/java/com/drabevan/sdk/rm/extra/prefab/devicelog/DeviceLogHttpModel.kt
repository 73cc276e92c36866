/*
 * Sends device log HTTP requests through the DeviceLogHttpRepository service. requestGet and
 * requestPost return the raw Single<JSONObject> from the service obtained via mManager. The two
 * delete calls are wrapped in createRequest with a NetworkResource. Its getRemoteData sends a body
 * of the form {"subjectIds": [...]}, and processResponse passes the string payload through. These
 * two calls differ only in the endpoint they hit.
 */
package com.drabevan.sdk.rm.extra.prefab.devicelog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Single
import io.reactivex.Flowable

class DeviceLogHttpModel : BaseModel() {

    fun requestGet(url: String, params: Map<String, String>): Single<JSONObject> {
        return mManager.obtainRetrofitService(DeviceLogHttpRepository::class.java)
                .requestGet(url, params)
    }

    /**
     * Flattens the JSON object into a string map so it can reuse the map-based GET. Each value is
     * read with getString, so {"page":1} becomes "page" to "1".
     */
    fun requestGet(url: String, params: JSONObject): Single<JSONObject> {
        val hash = HashMap<String, String>()
        for (item in params.keys) {
            val value = params.getString(item)
            hash[item] = value

        }
        return mManager.obtainRetrofitService(DeviceLogHttpRepository::class.java)
                .requestGet(url, hash)
    }

    fun requestDeleteGroupHistory(dids: List<String>): Flowable<ApiResponseWithJava<String>> {
        return createRequest<ApiResponseWithJava<String>> { flowableEmitter -> object : NetworkResource<String, String>(flowableEmitter) {
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {

                val jsonObject = JSONObject()
                // Round-trips the list through JSON text to get a JSON array. For example,
                // ["a","b"] gives {"subjectIds":["a","b"]}, and an empty list sends an empty
                // array.
                jsonObject["subjectIds"] = JSON.parseArray(JSON.toJSONString(dids))
                return this@DeviceLogHttpModel.api(DeviceLogHttpRepository::class.java)
                        .deleteGroupHistory(jsonObject)
            }

            // The server's string payload is returned unchanged.
            override fun processResponse(dto: String): String {
                return dto
            }
        }

        }


    }

    /**
     * Builds the same subjectIds body as requestDeleteGroupHistory but sends it to deleteHistory.
     */
    fun requestDeleteHistory(dids: List<String>): Flowable<ApiResponseWithJava<String>> {
        return createRequest<ApiResponseWithJava<String>> { flowableEmitter -> object : NetworkResource<String, String>(flowableEmitter) {
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {

                val jsonObject = JSONObject()
                jsonObject["subjectIds"] = JSON.parseArray(JSON.toJSONString(dids))
                return this@DeviceLogHttpModel.api(DeviceLogHttpRepository::class.java)
                        .deleteHistory(jsonObject)
            }

            override fun processResponse(dto: String): String {
                return dto
            }
        }

        }


    }

    /**
     * Posts the object unchanged to the given url, with no NetworkResource wrapping.
     */
    fun requestPost(url: String, jsonObject: JSONObject): Single<JSONObject> {
        return mManager.obtainRetrofitService(DeviceLogHttpRepository::class.java).requestPost(url, jsonObject)
    }


}
