/*
 * Function over the emitter that builds a SubscribeDevicePropResource on each invoke, passing
 * attrs before did as that resource's constructor expects; the instance is not kept.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class SubscribeDevicePropSubscriber(private val attrs: List<String>, private val did: String, private val repository: CameraRepository): (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        SubscribeDevicePropResource(it, attrs, did, repository)
    }
}
