/*
 * Deletes one feedback record through the album API. getRemoteData puts the id into a single-entry
 * map and sends it to removeFeedback. processResponse returns the reply string unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoveFeedbackResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val feedbackId: String,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map holds one key, "feedbackId", and is rebuilt on every call. An empty id string is
        // still sent.
        val map = HashMap<String, Any>()
        map.put("feedbackId", feedbackId)
        return repository.api(CameraAlbumApi::class.java)
            .removeFeedback(map)
    }
}
