package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Queries events for an observer subject. linkSubjectId may be null and is forwarded as null,
 * needParam is passed through untouched, and the list is returned unmodified.
 */
class QueryConnectEventResource(
    observer: n_2<ApiResponseWithJava<ArrayList<EventEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String,
    private val linkSubjectId: String?,
    private val needParam: Int
) : NetworkResource<ArrayList<EventEntity>, ArrayList<EventEntity>>(
    observer
) {
    override fun getRemoteData(): k0_2<ApiResponseWithJava<ArrayList<EventEntity>>> = repository.api(CameraApi::class.java).queryEvent(observerSubjectId, linkSubjectId, needParam)

    override fun processResponse(result: ArrayList<EventEntity>) = result
}
