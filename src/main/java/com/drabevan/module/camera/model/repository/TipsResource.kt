/*
 * Queries asset tips for one device through the camera API by device id and returns the
 * CloudStorageServiceStatusV2 result unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class TipsResource(
    observer: FlowableEmitter<ApiResponseWithJava<CloudStorageServiceStatusV2>>,
    private val repository: CameraRepository ,
    private val did: String) : NetworkResource<CloudStorageServiceStatusV2, CloudStorageServiceStatusV2>(observer) {

    override fun processResponse(result: CloudStorageServiceStatusV2) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>> {
        return repository.api(CameraApi::class.java).queryAssetTips(did)
    }

    /**
     * With an empty body, failed fetches get no handling from this class, and the message and code
     * are dropped.
     */
    override fun onFetchFailed(message: String?, code: Int?) {}
}
