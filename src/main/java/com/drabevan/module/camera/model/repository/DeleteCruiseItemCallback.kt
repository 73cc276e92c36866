/*
 * Function object that, when invoked with an emitter, builds a DeleteCruiseItemFetch from that
 * emitter, the stored id and the repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class DeleteCruiseItemCallback(
    private val id: Int,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<String>>) -> Unit {
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<String>>) {
        DeleteCruiseItemFetch(observer, id, repository)
    }
}
