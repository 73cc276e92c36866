/*
 * Sends a delete request for a connect event: getRemoteData passes the DeleteEventEntity to
 * CameraApi deleteSubjectEvent through the repository's api accessor, and processResponse returns
 * the server's String unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DeleteConnectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: ConnectEventRepository,
    private val deleteEntity: DeleteEventEntity
) : NetworkResource<String, String>(
    observer
) {
    /**
     * deleteEntity is forwarded as the caller built it; nothing here checks or alters it.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> = repository.api(CameraApi::class.java).deleteSubjectEvent(deleteEntity)

    override fun processResponse(result: String) = result

}
