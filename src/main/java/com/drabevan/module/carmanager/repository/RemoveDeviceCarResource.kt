/*
 * Unbinds cars from a device by posting the did and carIds body built in
 * CarRepository.removeDeviceCar.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoveDeviceCarResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    /**
     * The server's string passes through unchanged. onFetchFailed is not overridden, so failures
     * go to the base class's default handling.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CarApi::class.java).removeDeviceCar(jsonObject)
    }
}
