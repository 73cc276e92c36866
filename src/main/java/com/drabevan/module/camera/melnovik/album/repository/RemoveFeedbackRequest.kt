/*
 * Wraps one feedback id and the repository as a function that, given an emitter, creates a
 * RemoveFeedbackResource.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

internal class RemoveFeedbackRequest(
    private val feedbackId: String,
    private val repository: CameraAlbumRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
       // Only construction happens here; the new instance is not kept or called.
       RemoveFeedbackResource(it, feedbackId, repository)
    }
}
