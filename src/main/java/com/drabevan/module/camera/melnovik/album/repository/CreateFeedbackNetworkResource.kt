/*
 * Builds the body for a new feedback entry and sends it through CameraAlbumApi, which it gets from
 * the repository. The raw and emitted types are both String, so processResponse hands the payload
 * back unchanged, and getRemoteData supplies the request.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.FeedbackRequestBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class CreateFeedbackNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
                                    private val desc: String,
                                    private val did: String,
                                    private val videoType: Int,
                                    private val feedbackType: Int,
                                    private val extra: String,
                                    private val triggerTime: Long,

                                    private val repository: CameraAlbumRepository

) : NetworkResource<String, String>(errorCodes) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The body takes the video type as a string, so the Int is converted here. feedbackType
        // and triggerTime pass through as numbers.
        val params = FeedbackRequestBody(desc, did, videoType.toString(), feedbackType, extra, triggerTime)
        // The API interface is looked up through the repository each time getRemoteData runs, and
        // this class stores no instance of it.
        return repository.api(CameraAlbumApi::class.java).createNewFeedback(params)
    }
}
