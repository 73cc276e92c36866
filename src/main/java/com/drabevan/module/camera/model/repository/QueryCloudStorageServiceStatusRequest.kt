package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * 查询云存服务可用状态
 */
class QueryCloudStorageServiceStatusRequest(
        observer: n_2<ApiResponseWithJava<CloudStorageServiceStatus>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<CloudStorageServiceStatus, CloudStorageServiceStatus>(observer) {

    /**
     * Returns the service status unchanged.
     */
    override fun processResponse(result: CloudStorageServiceStatus): CloudStorageServiceStatus {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<CloudStorageServiceStatus>> = repository.api(CameraApi::class.java).queryCloudStorageServiceStatus(did)

    /**
     * Overrides the failure hook without calling super, so base-class failure handling is skipped
     * for this query.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        //do nothing
    }
}
