/*
 * Fetches the face limit for one device id and emits it unchanged, since the response type and the
 * emitted type are both LimitEntity.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class FaceLimitRequest(
    observer: FlowableEmitter<ApiResponseWithJava<LimitEntity>>,
    private val repository: CameraAlbumRepository,
    private val did: String
) :
    NetworkResource<LimitEntity, LimitEntity>(observer) {
    /**
     * Identity mapping, so any conversion of the limit has to happen in callers.
     */
    override fun processResponse(result: LimitEntity): LimitEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
        // The query is keyed by the device id alone.
        return repository.api(CameraAlbumApi::class.java).getFaceLimit(did)
    }

}
