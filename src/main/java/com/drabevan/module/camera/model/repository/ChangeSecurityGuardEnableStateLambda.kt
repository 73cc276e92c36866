package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Keeps the device id, flag and repository so that each invoke can start a
 * ChangeSecurityGuardEnableStateFetch for the emitter it is given.
 */
internal class ChangeSecurityGuardEnableStateLambda(
    private val did: String,
    private val enable: Boolean,
    private val repository: CameraRepository
) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeSecurityGuardEnableStateFetch(
            observer,did,enable,repository
        )
    }
}
