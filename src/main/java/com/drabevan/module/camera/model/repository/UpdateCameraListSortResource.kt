/*
 * Posts a new camera list order through CameraApi.updateCameraListSort and returns the String body
 * unchanged. onFetchFailed is not overridden, so failures get the base NetworkResource handling,
 * unlike the subscribe and unsubscribe resources.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 更新摄像机列表排序的网络请求
 */
class UpdateCameraListSortResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val listSort: List<CameraListSortRequestEntity.CameraListSortItem>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The items go into the request in the order given, and an empty list is sent as an empty
        // list.
        val request = CameraListSortRequestEntity(listSort)
        return repository.api(CameraApi::class.java).updateCameraListSort(request)
    }
}
