/*
 * Fetches the event colours for an observer subject: getRemoteData calls CameraApi queryEventColor
 * with observerSubjectId through the repository's api accessor, and processResponse returns the
 * ArrayList<ColorEntity> unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryEventColorResource(
    observer: FlowableEmitter<ApiResponseWithJava<ArrayList<ColorEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String
) : NetworkResource<ArrayList<ColorEntity>, ArrayList<ColorEntity>>(
    observer
) {
    override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ColorEntity>>> = repository.api(CameraApi::class.java).queryEventColor(observerSubjectId)

    /**
     * No filtering or sorting is applied, so the list keeps the server's order and size, including
     * when it is empty.
     */
    override fun processResponse(result: ArrayList<ColorEntity>) = result
}
