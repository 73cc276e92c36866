package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Fetches the colors for one observer subject from CameraApi.queryEventColor and passes the list
 * through unchanged, so an empty list stays empty.
 */
class QueryEventColorResource(
    observer: n_2<ApiResponseWithJava<ArrayList<ColorEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String
) : NetworkResource<ArrayList<ColorEntity>, ArrayList<ColorEntity>>(
    observer
) {
    override fun getRemoteData(): k0_2<ApiResponseWithJava<ArrayList<ColorEntity>>> = repository.api(CameraApi::class.java).queryEventColor(observerSubjectId)

    override fun processResponse(result: ArrayList<ColorEntity>) = result
}
