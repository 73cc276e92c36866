/*
 * NetworkResource that loads the preset positions of one device id through getPresetPosition and
 * returns the list unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryPresetPositionListRequest(
        observer: FlowableEmitter<ApiResponseWithJava<List<PresetPositionEntity>>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<List<PresetPositionEntity>, List<PresetPositionEntity>>(observer) {
    override fun processResponse(result: List<PresetPositionEntity>): List<PresetPositionEntity> {
        return result
    }

    /**
     * Failures keep the base-class handling, since onFetchFailed is not overridden here as it is
     * in the cloud storage queries; an empty list passes through as empty.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<List<PresetPositionEntity>>> = repository.api(CameraApi::class.java).getPresetPosition(did)

}
