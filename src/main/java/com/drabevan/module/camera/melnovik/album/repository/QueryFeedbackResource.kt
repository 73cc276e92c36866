/*
 * Fetches feedback for one item from the camera album API by subclassing NetworkResource, which
 * receives the emitter passed to the constructor. getRemoteData builds the call from the stored
 * video type, did and timestamp. processResponse hands the decoded entity back as is, since both
 * type arguments are the same type.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackRespondEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryFeedbackResource(
    observer: FlowableEmitter<ApiResponseWithJava<AlbumFeedbackRespondEntity>>,
    private val repository: CameraAlbumRepository,
    private val videoType: Int,
    private val did: String,
    private val ts: Long
) : NetworkResource<AlbumFeedbackRespondEntity, AlbumFeedbackRespondEntity>(observer) {

    /**
     * Identity mapping: the entity is returned exactly as decoded, with no filtering or copying
     * here.
     */
    override fun processResponse(result: AlbumFeedbackRespondEntity): AlbumFeedbackRespondEntity {
        return result
    }

    /**
     * Arguments reach queryFeedback in the order videoType, did, ts. The API proxy is looked up
     * through the repository on each call rather than kept in a field.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<AlbumFeedbackRespondEntity>> {
        return repository.api(CameraAlbumApi::class.java)
            .queryFeedback(videoType, did, ts)
    }
}
