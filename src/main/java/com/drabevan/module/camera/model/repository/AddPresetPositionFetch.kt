/*
 * Adds a preset position by copying six fields of a PresetPositionEntity into a JSON object and
 * posting it through the camera API's editPresetPosition call. The JSON is serialized to a string
 * and wrapped as an OkHttp RequestBody with a UTF-8 JSON media type. The server's string reply is
 * returned unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class AddPresetPositionFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val presetPositionEntity: PresetPositionEntity,
    private val repository: CameraRepository
) :
    NetworkResource<String, String>(observer) {
    /**
     * Passes the reply through as is, so callers receive exactly what the server returned.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        // Keys must match what the server reads; org.json's put removes a key when its value is
        // null, so a null entity field is left out of the body instead of being sent as null.
        val params = JSONObject()
        params.put("did", presetPositionEntity.did)
        params.put("name", presetPositionEntity.name)
        params.put("position", presetPositionEntity.position)
        params.put("imgUrl", presetPositionEntity.imgUrl)
        params.put("secretKey", presetPositionEntity.secretKey)
        params.put("focalLength", presetPositionEntity.focalLength)
        val requestBody = params.toString()
        val body =
            RequestBody.create(JSON, requestBody)
        return repository.api(CameraApi::class.java).editPresetPosition(body)
    }

}
