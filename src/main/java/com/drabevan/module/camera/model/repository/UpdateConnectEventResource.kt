/*
 * Sends an update for a connect event: getRemoteData passes the UpdateEventEntity to CameraApi
 * updateSubjectEvent through the repository's api accessor, and processResponse returns the String
 * reply unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdateConnectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: ConnectEventRepository,
    private val updateEntity: UpdateEventEntity
) : NetworkResource<String, String>(
    observer
) {
    /**
     * updateEntity is forwarded as the caller built it; no field is checked or changed here.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> = repository.api(CameraApi::class.java).updateSubjectEvent(updateEntity)

    override fun processResponse(result: String) = result
}
