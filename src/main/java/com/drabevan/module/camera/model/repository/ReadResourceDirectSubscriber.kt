/*
 * Function over the emitter that creates a ReadResourceDirectResource on each invoke, passing its
 * stored did, attrs and repository in the resource's constructor order; the created instance is
 * not kept.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class ReadResourceDirectSubscriber (private val did: String, private val attrs: List<String?>, private val repository: CameraRepository) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        ReadResourceDirectResource(it, did, attrs, repository)
    }
}
