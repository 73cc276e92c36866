package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

/**
 * Builds a new ChangeCurrentPositionFetch on every invoke and keeps no reference to it.
 */
internal class ChangeCurrentPositionLambda(
    private val repository: CameraRepository,
    private val posId: Int,
    private val did: String
) :(n_2<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: n_2<ApiResponseWithJava<String>>) {
        ChangeCurrentPositionFetch(
            observer,repository,posId,did
        )
    }
}
