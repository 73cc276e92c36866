package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Packs the password-change arguments into a function taking an emitter; each invoke builds a
 * fresh ChangeCameraPwdFetch from the stored values.
 */
internal class ChangeCameraPwdLambda(
    private val did: String,
    private val oldPwd: String,
    private val newPwd: String,
    private val repository: CameraRepository
) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeCameraPwdFetch(
            observer,did,oldPwd,newPwd,repository
        )
    }
}
