package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi

import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Deletes a single feedback entry by its id.
 */
class RemoveFeedbackResource(
    observer: n_2<ApiResponseWithJava<String>>,
    private val feedbackId: String,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        // The body carries only the "feedbackId" key. The id is sent without any check.
        val map = HashMap<String, Any>()
        map.put("feedbackId", feedbackId)
        return repository.api(CameraAlbumApi::class.java)
            .removeFeedback(map)
    }
}
