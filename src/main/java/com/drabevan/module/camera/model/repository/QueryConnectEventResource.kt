/*
 * Fetches the events linked to an observer subject: getRemoteData calls CameraApi queryEvent with
 * observerSubjectId, linkSubjectId and needParam in that order, and processResponse returns the
 * ArrayList<EventEntity> as received.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryConnectEventResource(
    observer: FlowableEmitter<ApiResponseWithJava<ArrayList<EventEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String,
    private val linkSubjectId: String?,
    private val needParam: Int
) : NetworkResource<ArrayList<EventEntity>, ArrayList<EventEntity>>(
    observer
) {
    override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<EventEntity>>> = repository.api(CameraApi::class.java).queryEvent(observerSubjectId, linkSubjectId, needParam)

    override fun processResponse(result: ArrayList<EventEntity>) = result
}
