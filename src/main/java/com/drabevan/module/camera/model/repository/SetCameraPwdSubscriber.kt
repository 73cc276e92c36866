package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.n_2

import kotlin.Unit

internal class SetCameraPwdSubscriber(private val did: String, private val pwd: String, private val repository: CameraRepository): (n_2<ApiResponseWithJava<String>>) -> Unit {
    /**
     * Builds one SetCameraPwdResource per observer, passing did and pwd through; nothing is
     * retained.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        SetCameraPwdResource(it, did, pwd, repository)
    }
}
