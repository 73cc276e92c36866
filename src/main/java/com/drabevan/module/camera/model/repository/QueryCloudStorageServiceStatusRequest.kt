/*
 * NetworkResource that queries queryCloudStorageServiceStatus for one device id and returns the
 * CloudStorageServiceStatus unchanged; its failure hook is overridden with an empty body.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 查询云存服务可用状态
 */
class QueryCloudStorageServiceStatusRequest(
        observer: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatus>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<CloudStorageServiceStatus, CloudStorageServiceStatus>(observer) {

    override fun processResponse(result: CloudStorageServiceStatus): CloudStorageServiceStatus {
        return result
    }

    /**
     * Uses the first status endpoint, while the V2 request class calls
     * queryCloudStorageServiceStatusV2 with the same device id instead.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatus>> = repository.api(CameraApi::class.java).queryCloudStorageServiceStatus(did)

    /**
     * Since the base failure handling is replaced, a failed query runs no code here.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        //do nothing
    }
}
