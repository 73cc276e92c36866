/*
 * Pushes a car's image and name to a device by posting the did, originalUrl, encryKey and CarName
 * body that CarRepository.sendCarInfo2Device checks and builds.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class SendCarInfo2DeviceResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    /**
     * CheckImageValidResource drops only 98xxx codes, but the empty onFetchFailed below keeps
     * every failure code and message out of the base class's handling.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CarApi::class.java).sendCarInfo2Device(jsonObject)
    }

    // Failures are silently ignored
    override fun onFetchFailed(s: String?, integer: Int?) {
    }
}
