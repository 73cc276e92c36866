package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

/**
 * Each invoke creates a fresh ChangeSecurityGuardEnableStateFetch. Nothing holds the instance
 * afterwards.
 */
internal class ChangeSecurityGuardEnableStateLambda(
    private val did: String,
    private val enable: Boolean,
    private val repository: CameraRepository
) :
    (n_2<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: n_2<ApiResponseWithJava<String>>) {
        ChangeSecurityGuardEnableStateFetch(
            observer,did,enable,repository
        )
    }
}
