/*
 * Fetches the event conditions set for one device and returns the list unchanged. Unlike the album
 * resources here, it goes through the same repository to CameraApi rather than to CameraAlbumApi.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.EventConditionEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class GetCameraEventConditionNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<List<EventConditionEntity>>>,
                                             private val did: String,
                                             private val repository: CameraAlbumRepository
) : NetworkResource<List<EventConditionEntity>, List<EventConditionEntity>>(errorCodes) {
    override fun processResponse(result: List<EventConditionEntity>): List<EventConditionEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<EventConditionEntity>>> {
        // The query is a map with a single entry keyed "deviceId", and another parameter would go
        // in as a further map entry.
        val queryMap = HashMap<String, Any>()
        queryMap["deviceId"] = did

        return repository.api(CameraApi::class.java).queryEventCondition(queryMap)
    }
}
