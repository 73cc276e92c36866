/*
 * Sends a caller-built attribute map to changeSingleDeviceProps and returns the reply unchanged.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeSingleDevicePropsFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: CameraRepository,
    private val attrsMap: HashMap<String, Any>
) : NetworkResource<String, String>(observer) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The caller decides every key and value; nothing is added, removed or checked here.
        return repository.api(CameraApi::class.java).changeSingleDeviceProps(attrsMap)
    }

}
