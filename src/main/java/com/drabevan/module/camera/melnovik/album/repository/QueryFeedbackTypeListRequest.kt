/*
 * Wraps a video type and repository as a function of a FlowableEmitter, so the feedback type list
 * query can be passed to code that supplies the emitter.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity

import io.reactivex.FlowableEmitter

internal class QueryFeedbackTypeListRequest(
    private val videoType: Int,
    private val repository: CameraAlbumRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>, Unit> {

    /**
     * The resource is neither stored nor called again, so whatever it does with the emitter has to
     * follow from construction alone.
     */
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<FeedbackTypeListRespondEntity>>) {
        QueryFeedbackTypeListResource(it, videoType, repository)
    }
}
