/*
 * Turns a FlowableEmitter into a WriteResourceResource for the stored did, attrsMap and
 * repository, so write failures keep the default error handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class WriteResourceCall(
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        WriteResourceResource(it, did, attrsMap, repository)
    }
}
