/*
 * Sends a prebuilt PresetPositionSortEntity through CameraApi.updatePresetPositionSort and returns
 * the String body unchanged, leaving failures to the base handling. Unlike the other resources,
 * this constructor takes the repository before the request data.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 更新预设位置排序的网络请求
 */
class UpdatePresetPositionSortResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val presetPositionSortEntity: PresetPositionSortEntity
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * No request is built here; the entity passed to the constructor is sent as is.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java).updatePresetPositionSort(presetPositionSortEntity)
    }
}
