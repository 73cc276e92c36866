package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

/**
 * Each invoke builds a fresh ChangeCameraPwdFetch from the stored did and passwords, and nothing
 * keeps the instance.
 */
internal class ChangeCameraPwdLambda(
    private val did: String,
    private val oldPwd: String,
    private val newPwd: String,
    private val repository: CameraRepository
) :
    (n_2<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: n_2<ApiResponseWithJava<String>>) {
        ChangeCameraPwdFetch(
            observer,did,oldPwd,newPwd,repository
        )
    }
}
