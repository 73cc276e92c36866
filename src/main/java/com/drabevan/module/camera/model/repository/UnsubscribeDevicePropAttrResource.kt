/*
 * Sends an unsubscribe request for a device's attributes through CameraApi, returns the String
 * body untouched and ignores failures. The request is built exactly as in
 * SubscribeDevicePropAttrResource; only the unsubscribeDeviceProp endpoint differs.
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
 * 取消订阅资源属性的网络请求
 */
class UnsubscribeDevicePropAttrResource(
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
        // This is the same single-element AttrData list as in the subscribe variant, with attrs as
        // the second argument and 1 as the fourth, so all names apply to one did.
        val request = SubscribeDeviceAttrEntity(
            listOf(AttrData(null, attrs, did, 1))
        )
        return repository.api(CameraApi::class.java).unsubscribeDeviceProp(request)
    }
}
