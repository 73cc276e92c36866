/*
 * NetworkResource that asks queryCloudStorageServiceOpenStatus whether cloud storage can be
 * enabled for one device id, and returns the result unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 查询云存服务是否可开启
 */
class QueryCloudStorageServiceOpenStatusRequest(
        observer: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceOpenStatus>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<CloudStorageServiceOpenStatus, CloudStorageServiceOpenStatus>(observer) {
    override fun processResponse(result: CloudStorageServiceOpenStatus): CloudStorageServiceOpenStatus {
        return result
    }

    /**
     * The device id is passed as given, and nothing here checks it for being empty.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceOpenStatus>>  = repository.api(CameraApi::class.java).queryCloudStorageServiceOpenStatus(did)

    /**
     * This empty override replaces the base failure handling, so a failed request produces no
     * action from this class.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        //什么都不干
    }
}
