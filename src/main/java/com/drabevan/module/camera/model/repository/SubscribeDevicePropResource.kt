/*
 * Subscribes to a set of a device's properties through the camera API and passes the String
 * response through unchanged, giving failures no handling of its own.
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

class SubscribeDevicePropResource(observer: FlowableEmitter<ApiResponseWithJava<String>>, private val attrs: List<String>, private val did: String, private val repository: CameraRepository) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The entity always carries one AttrData with the attribute list, a null middle argument
        // and the device id. attrs is List<String> here, so unlike the read resources it cannot
        // hold null entries.
        val entity = SubscribeDeviceAttrEntity(listOf(AttrData(attrs, null, did)))
        return repository.api(CameraApi::class.java).subscribeDeviceProp(entity)
    }

    /**
     * With an empty body, a failed fetch produces no action from this class, and the message and
     * code are ignored.
     */
    override fun onFetchFailed(message: String?, code: Int?) {

    }
}
