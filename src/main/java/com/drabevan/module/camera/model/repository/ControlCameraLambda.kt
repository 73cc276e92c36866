package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Keeps the command, its parameters and the toast flag so that each invoke can start a
 * ControlCameraFetch for the emitter it is given.
 */
internal class ControlCameraLambda(
    private val did: String,
    private val method: String,
    private val params: Map<String, Any>,
    private val repository: CameraRepository,
    private val useCoreToast: Boolean
) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        ControlCameraFetch(
            observer,did, method, params,repository,useCoreToast
        )
    }
}
