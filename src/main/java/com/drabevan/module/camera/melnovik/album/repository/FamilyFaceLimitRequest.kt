/*
 * Fetches the family-level face limit for a position id and emits the decoded entity unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class FamilyFaceLimitRequest(
    observer: FlowableEmitter<ApiResponseWithJava<FamilyLimitEntity>>,
    private val repository: CameraAlbumRepository,
    private val positionId: String
) :
    NetworkResource<FamilyLimitEntity, FamilyLimitEntity>(observer) {
    /**
     * Identity mapping: the emitted entity is the one decoded from the response.
     */
    override fun processResponse(result: FamilyLimitEntity): FamilyLimitEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<FamilyLimitEntity>> {
        // Unlike the per-device FaceLimitRequest, this query takes positionId and no device id.
        return repository.api(CameraAlbumApi::class.java).queryFamilyFaceLimit(positionId)
    }

}
