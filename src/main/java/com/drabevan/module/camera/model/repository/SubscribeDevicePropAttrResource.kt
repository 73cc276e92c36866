/*
 * Sends one subscribe request for a device's attributes through CameraApi and returns the raw
 * String result unchanged. getRemoteData builds the request, processResponse passes the body
 * through, and failures are swallowed by an empty onFetchFailed.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.AttrData
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 订阅资源属性的网络请求
 */
class SubscribeDevicePropAttrResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : NetworkResource<String, String>(observer) {

    override fun onFetchFailed(message: String?, code: Int?) {
        // 失败时不提示
    }

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The list holds a single AttrData, so every name in attrs is tied to the same did. The
        // body is built the same way as in UnsubscribeDevicePropAttrResource; only the endpoint
        // differs.
        val request = SubscribeDeviceAttrEntity(
            listOf(AttrData(null, attrs, did, 1))
        )
        return repository.api(CameraApi::class.java).subscribeDeviceProp(request)
    }
}
