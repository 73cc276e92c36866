/*
 * Function over the emitter that creates a SetCameraPwdResource on each invoke. It passes did
 * before pwd to match the resource's parameter order, which the compiler cannot check because both
 * are String.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class SetCameraPwdSubscriber(private val did: String, private val pwd: String, private val repository: CameraRepository): (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        SetCameraPwdResource(it, did, pwd, repository)
    }
}
