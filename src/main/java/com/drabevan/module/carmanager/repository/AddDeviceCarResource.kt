/*
 * Attaches cars to a device. CarRepository.addDeviceCar builds the JSON body, this resource posts
 * it through CarApi.addDeviceCar, and the server's string comes back untouched.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class AddDeviceCarResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    /**
     * Identity mapping: the server's string is returned as is.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CarApi::class.java).addDeviceCar(jsonObject)
    }
}
