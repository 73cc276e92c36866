/*
 * Queries device properties through DeviceApi.queryProps as a NetworkResource bound to the given
 * emitter, and returns the server's string unchanged.
 */
package com.evririo.melnovik.device.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.evririo.melnovik.device.repository.api.DeviceApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryDevicePropRequest (
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: DeviceApiRepository,
    private val params: Map<String, Any>
) :
    NetworkResource<String, String>(emitter) {
    /**
     * The params map goes to the API as given, and the DeviceApi instance is obtained through the
     * repository's api extension.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(DeviceApi::class.java)
            .queryProps(params)
    }

    override fun processResponse(result: String): String {
        return result
    }
}
