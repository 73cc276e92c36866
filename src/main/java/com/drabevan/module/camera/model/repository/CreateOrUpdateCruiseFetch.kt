/*
 * Posts a caller-built parameter map to createOrUpdateCruiseItem and returns the reply unchanged.
 * This class does not choose between create and update; it sends the map exactly as given.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class CreateOrUpdateCruiseFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val params: HashMap<String, Any>
) :
    NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(CameraApi::class.java).createOrUpdateCruiseItem(params)
    }
}
