package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.k0_2
import io.reactivex.n_2

class RemoveDeviceCarResource(
    observer: n_2<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Sends the did and carIds body built by CarRepository.removeDeviceCar as is.
     */
    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        return repository.api(CarApi::class.java).removeDeviceCar(jsonObject)
    }
}
