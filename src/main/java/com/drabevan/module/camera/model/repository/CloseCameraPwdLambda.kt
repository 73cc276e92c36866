package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Wraps the password-close request as a function taking an emitter; each invoke builds a new
 * CloseCameraPwdFetch from the stored id, password and repository.
 */
internal class CloseCameraPwdLambda(private val did: String,
                                    private val pwd: String ,
                                    private val repository: CameraRepository) :
    (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        CloseCameraPwdFetch(
            observer,did,pwd,repository
        )
    }
}
