/*
 * NetworkResource that forwards the caller's parameter map unchanged to deleteVideos and returns
 * the server's string result as is.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.FlowableEmitter

/**
 * 删除云端视频
 */
class DeleteVideosRequest(
        observer: FlowableEmitter<ApiResponseWithJava<String>>,
        val repository: CameraRepository,
        val params: HashMap<String, Any>
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * The map is held by reference, so entries the caller changes before this runs are the ones
     * sent.
     */
    override fun getRemoteData() = repository.api(CameraApi::class.java).deleteVideos(params)
}
