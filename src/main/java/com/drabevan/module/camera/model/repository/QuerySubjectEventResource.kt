/*
 * Fetches the connect events of an observer subject: getRemoteData calls CameraApi
 * querySubjectEvent with observerSubjectId through the repository's api accessor, and
 * processResponse returns the ArrayList<ConnectEventEntity> as received.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QuerySubjectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<ArrayList<ConnectEventEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String
) : NetworkResource<ArrayList<ConnectEventEntity>, ArrayList<ConnectEventEntity>>(
    observer
) {
    override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ConnectEventEntity>>> = repository.api(CameraApi::class.java).querySubjectEvent(observerSubjectId)

    /**
     * The same list instance is returned, so no copy is made and an empty list stays empty.
     */
    override fun processResponse(result: ArrayList<ConnectEventEntity>) = result
}
