/*
 * Function object that, given an emitter, starts a NetworkResource whose remote call posts a JSON
 * body to deletePresetPosition. The body holds the device id and the preset ids, and the server's
 * string result is passed through unchanged. The emitter goes to the base-class constructor, and
 * the anonymous object is not kept.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

internal class DeletePresetPositionCallback(
    private val did: String,
    private val idList: List<Int>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        object : NetworkResource<String, String>(observer) {
            override fun processResponse(result: String): String = result

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val dateType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                jsonObject.put("did", did)
                val jsonArray = JSONArray()
                // Ids are added in list order, and an empty idList still sends an empty array; for
                // example, did "d1" with ids 3 and 5 gives {"did":"d1","ids":[3,5]}.
                for (id in idList) {
                    jsonArray.put(id)
                }
                jsonObject.put("ids", jsonArray)
                val requestBody = RequestBody.create(dateType, jsonObject.toString())
                return repository.api(CameraApi::class.java).deletePresetPosition(requestBody)
            }
        }
    }
}
