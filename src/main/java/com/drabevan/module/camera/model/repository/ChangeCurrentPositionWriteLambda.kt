package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

/**
 * Builds a new ChangeCurrentPositionWriteFetch on every invoke. The created instance is not kept.
 */
internal class ChangeCurrentPositionWriteLambda(
    private val did: String,
    private val posStr: String,
    private val repository: CameraRepository
) :(n_2<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: n_2<ApiResponseWithJava<String>>) {
        ChangeCurrentPositionWriteFetch(
            observer,did,posStr,repository
        )
    }
}
