package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

/**
 * Builds no request itself; it hands the observer, id and repository to DeleteCruiseItemRequest.
 */
internal class DeleteCruiseItemCallback(
    private val id: Int,
    private val repository: CameraRepository
) : (n_2<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: n_2<ApiResponseWithJava<String>>) {
        // The instance is not kept, so anything it does has to happen during construction.
        DeleteCruiseItemRequest(observer, id, repository)
    }
}
