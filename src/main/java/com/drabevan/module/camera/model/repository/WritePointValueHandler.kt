/*
 * Turns a FlowableEmitter into a WritePointValueResource for the stored did, attrsMap and
 * repository, without keeping the created resource.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class WritePointValueHandler(
    private val did: String,
    private val attrsMap: Map<String, String>,
    private val repository: CameraRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        WritePointValueResource(it, did, attrsMap, repository)
    }
}
