/*
 * NetworkResource that fetches the current cloud video state for one device id through
 * queryCloudStorageStatus and returns the CloudLengthResultEntity unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 查询云视频当前的状态
 */
class QueryCloudStorageStatusRequest(
        observer: FlowableEmitter<ApiResponseWithJava<CloudLengthResultEntity>>,
        val repository: CameraRepository,
        val did: String
) : NetworkResource<CloudLengthResultEntity, CloudLengthResultEntity>(observer) {
    override fun processResponse(result: CloudLengthResultEntity): CloudLengthResultEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudLengthResultEntity>> = repository.api(CameraApi::class.java).queryCloudStorageStatus(did)

    /**
     * This empty override means a failed request triggers no handling in this class, unlike the
     * request classes here that keep the base behaviour.
     */
    override fun onFetchFailed(message: String?, code: Int?) {
        //什么都不干
    }
}
