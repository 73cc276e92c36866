/*
 * Fetches the car limit entity for a device from CameraAlbumApi and returns it unchanged. The raw
 * and emitted types are both LimitEntity, taken from the facemanager entity package, and the
 * constructor takes the repository before the device id.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class GetCarLimitNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<LimitEntity>>,
                                 private val repository: CameraAlbumRepository, private val did: String
) : NetworkResource<LimitEntity, LimitEntity>(errorCodes) {
    override fun processResponse(result: LimitEntity): LimitEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
        return repository.api(CameraAlbumApi::class.java).getCarLimit(did)
    }

}
