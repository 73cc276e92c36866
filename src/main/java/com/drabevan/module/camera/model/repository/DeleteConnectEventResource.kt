package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Sends the delete entity to CameraApi.deleteSubjectEvent and hands on the returned String as is.
 */
class DeleteConnectEventResource(
    observer: n_2<ApiResponseWithJava<String>>,
    private val repository: ConnectEventRepository,
    private val deleteEntity: DeleteEventEntity
) : NetworkResource<String, String>(
    observer
) {
    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> = repository.api(CameraApi::class.java).deleteSubjectEvent(deleteEntity)

    override fun processResponse(result: String) = result

}
