/*
 * Turns a FlowableEmitter into a WriteResourceNoToastServerErrorResource built from the stored
 * did, attrsMap and repository, so the write runs with its failure hook emptied.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class WriteResourceNoToastServerErrorHandler(
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {

    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        WriteResourceNoToastServerErrorResource(it, did, attrsMap, repository)
    }
}
