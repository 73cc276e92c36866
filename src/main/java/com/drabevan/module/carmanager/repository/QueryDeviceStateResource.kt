/*
 * Queries a device's state for a device id and area and returns the server's raw string.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryDeviceStateResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val did: String,
    private val area: String
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Both values go to CarApi.queryDeviceInfo unchecked, and parsing the returned string is
        // left to the subscriber.
        return repository.api(CarApi::class.java).queryDeviceInfo(did, area)
    }
}
