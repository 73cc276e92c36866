package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.n_2

internal class WriteResourceCall(
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : Function1<n_2<ApiResponseWithJava<String>>, Unit> {

    /**
     * Builds one WriteResourceResource for each observer; the instance is neither stored nor
     * returned.
     */
    override fun invoke(it: n_2<ApiResponseWithJava<String>>) {
        WriteResourceResource(it, did, attrsMap, repository)
    }
}
