/*
 * Starts a cruise task on a device through the camera API and passes the String response through
 * unchanged. Unlike the read resources here, the constructor takes the repository before did and
 * id.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RunCruiseTaskResource(observer: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val repository: CameraRepository,
                            private val did: String,
                            private val id: Int): NetworkResource<String, String>(observer) {

    override fun processResponse(result: String) = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
       // The id is sent as its decimal text, so 7 becomes "7" and -3 becomes "-3".
       return repository.api(CameraApi::class.java).runCruiseTask(did, id.toString())
    }
}
