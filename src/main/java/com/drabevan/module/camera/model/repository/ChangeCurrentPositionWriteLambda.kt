package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Wraps the resource-write position change as a function taking an emitter; each invoke creates a
 * new ChangeCurrentPositionWriteFetch.
 */
internal class ChangeCurrentPositionWriteLambda(
    private val did: String,
    private val posStr: String,
    private val repository: CameraRepository
) :(FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeCurrentPositionWriteFetch(
            observer,did,posStr,repository
        )
    }
}
