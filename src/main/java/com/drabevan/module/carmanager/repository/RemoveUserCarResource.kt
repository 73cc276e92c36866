/*
 * Deletes cars from the user's list by posting a body that holds only carIds, and returns the
 * server's string unchanged.
 */
package com.drabevan.module.carmanager.repository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoveUserCarResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val jsonObject: JSONObject
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The JSONObject is sent exactly as the repository built it. This class adds no fields and
        // makes no checks.
        return repository.api(CarApi::class.java).removeUserCar(jsonObject)
    }
}
