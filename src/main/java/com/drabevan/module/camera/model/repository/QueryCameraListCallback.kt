/*
 * Function object that, given an emitter, starts a NetworkResource which requests the cameras at
 * one position from queryCameraList and passes the returned list through unchanged. The emitter
 * goes to the base-class constructor, and the anonymous object is not stored.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraListRequestEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import io.reactivex.Single
import io.reactivex.FlowableEmitter

internal class QueryCameraListCallback(
    private val positionId: String,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<List<CameraListRespondEntityItem>>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<List<CameraListRespondEntityItem>>>) {
        object :
            NetworkResource<List<CameraListRespondEntityItem>, List<CameraListRespondEntityItem>>(
                observer
            ) {
            override fun processResponse(result: List<CameraListRespondEntityItem>): List<CameraListRespondEntityItem> =
                result

            override fun getRemoteData(): Single<ApiResponseWithJava<List<CameraListRespondEntityItem>>> {
                // Only positionId varies per call, while models is always the single entry
                // "Camera"; the request entity is built anew each time getRemoteData runs.
                val entity =
                    CameraListRequestEntity(positionId = positionId, models = listOf("Camera"))
                return repository.api(CameraApi::class.java).queryCameraList(entity)
            }
        }
    }
}
