package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

/**
 * Holds the repository, position id and device id so that each invoke can start a
 * ChangeCurrentPositionFetch for the given emitter.
 */
internal class ChangeCurrentPositionLambda(
    private val repository: CameraRepository,
    private val posId: Int,
    private val did: String
) :(FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        ChangeCurrentPositionFetch(
            observer,repository,posId,did
        )
    }
}
