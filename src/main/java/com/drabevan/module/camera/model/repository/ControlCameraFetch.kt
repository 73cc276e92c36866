/*
 * Sends a generic camera command, made of a device id, a method name and a parameter map, through
 * controlCamera and returns the reply unchanged. The useCoreToast flag decides whether failures
 * reach the base class handling at all.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ControlCameraFetch internal constructor(
    observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String,
    private val method: String,
    private val params: Map<String, Any>,
    private val repository: CameraRepository,
    private val useCoreToast: Boolean
) :
    NetworkResource<String, String>(observer) {

    /**
     * When useCoreToast is false, this override does nothing, so the base handling never runs for
     * the failure.
     */
    override fun onFetchFailed(msg: String?, code: Int?) {
        if (useCoreToast) {
            super.onFetchFailed(msg, code)
        }
    }

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val body = P2pCameraControlRequestBody().apply {
            // The labelled this is needed because the body has properties with the same names; a
            // bare did would assign the body's field to itself.
            this.did = this@ControlCameraFetch.did
            this.method = this@ControlCameraFetch.method
            this.params = this@ControlCameraFetch.params
        }
        return repository.api(CameraApi::class.java).controlCamera(body)
    }

}
