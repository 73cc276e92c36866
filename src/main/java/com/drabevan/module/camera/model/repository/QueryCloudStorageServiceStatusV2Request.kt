/*
 * NetworkResource that queries queryCloudStorageServiceStatusV2 for one device id and returns the
 * CloudStorageServiceStatusV2 unchanged; an empty failure hook swallows failures.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 查询云存服务可用状态v2
 */
class QueryCloudStorageServiceStatusV2Request(
        observer: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatusV2>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<CloudStorageServiceStatusV2, CloudStorageServiceStatusV2>(observer) {

    override fun processResponse(result: CloudStorageServiceStatusV2): CloudStorageServiceStatusV2 {
        return result
    }

    /**
     * Same shape as the non-V2 status request, differing only in endpoint and result type, so
     * callers choose the class by the response they need.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>> = repository.api(CameraApi::class.java).queryCloudStorageServiceStatusV2(did)

    override fun onFetchFailed(message: String?, code: Int?) {
        //do nothing
    }
}
