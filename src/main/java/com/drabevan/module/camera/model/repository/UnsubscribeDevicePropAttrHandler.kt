package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

internal class UnsubscribeDevicePropAttrHandler(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : Function1<n_2<ApiResponseWithJava<String>>, Unit> {
    /**
     * Builds one resource for each observer; the instance is neither stored nor returned.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        UnsubscribeDevicePropAttrResource(it, attrs, did, repository)
    }
}
