/*
 * Function object that, given an emitter, starts a NetworkResource which posts a JSON body to
 * editPresetPosition. The body holds a preset's new name, the device id and the preset id, and the
 * server's string result comes back unchanged. The emitter goes to the base-class constructor, and
 * the anonymous object is not stored.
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
import org.json.JSONObject

internal class EditPresetPositionCallback(
    private val name: String,
    private val did: String,
    private val id: Int,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        object : NetworkResource<String, String>(observer) {
            override fun processResponse(result: String): String = result

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val dateType = "application/json; charset=utf-8".toMediaTypeOrNull()
                val jsonObject = JSONObject()
                jsonObject.put("name", name)
                jsonObject.put("did", did)
                // The id is put as an Int, so it stays a JSON number: id 7 is sent as 7, not "7".
                jsonObject.put("id", id)
                val requestBody = RequestBody.create(dateType, jsonObject.toString())
                return repository.api(CameraApi::class.java).editPresetPosition(requestBody)
            }
        }
    }
}
