/*
 * Asks the server to resend one car's info to one device, identified by did and carId, and returns
 * the raw string reply.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RetrySendResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CarRepository,
    private val did: String,
    private val carId: Long
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Unlike SendCarInfo2DeviceResource, both ids go as separate arguments rather than in a
        // JSON body.
        return repository.api(CarApi::class.java).retrySend(did, carId)
    }
}
