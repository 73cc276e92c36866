/*
 * Adapts the feedback-creation request into a function that takes an RxJava FlowableEmitter of
 * string API responses. Invoking it only constructs a CreateFeedbackNetworkResource from that
 * emitter, the captured feedback fields and the repository, and keeps no reference to the
 * instance.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class CreateFeedbackLambda(private val desc: String,
                                    private val did: String,
                                    private val videoType: Int,
                                    private val feedbackType: Int,
                                    private val extra: String,
                                    private val triggerTime: Long,
                                    private val repository: CameraAlbumRepository) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        CreateFeedbackNetworkResource(it, desc, did, videoType, feedbackType, extra, triggerTime, repository)
    }
}
