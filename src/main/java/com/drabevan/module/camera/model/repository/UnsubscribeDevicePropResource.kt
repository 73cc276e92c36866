/*
 * Sends an unsubscribe request through CameraApi.unsubscribeDeviceProp and returns the String body
 * as is, with failures ignored. It shares its endpoint and entity type with
 * UnsubscribeDevicePropAttrResource but fills AttrData differently.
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
 * 取消订阅资源的网络请求
 */
class UnsubscribeDevicePropResource(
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
        // Here attrs is the first AttrData argument, the second is null and no fourth value is
        // given. The Attr variants instead pass null, attrs, did and 1.
        val request = SubscribeDeviceAttrEntity(
            listOf(AttrData(attrs, null, did))
        )
        return repository.api(CameraApi::class.java).unsubscribeDeviceProp(request)
    }
}
