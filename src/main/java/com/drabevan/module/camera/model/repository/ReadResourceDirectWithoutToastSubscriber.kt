/*
 * Function over the emitter that builds a ReadResourceDirectWithoutToastResource on each invoke,
 * so callers of this variant get the direct read with the empty failure handler.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class ReadResourceDirectWithoutToastSubscriber (private val did: String, private val attrs: List<String?>, private val repository: CameraRepository) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        ReadResourceDirectWithoutToastResource(it, did, attrs, repository)
    }
}
