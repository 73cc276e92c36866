/*
 * Turns a FlowableEmitter into an UnsubscribeDevicePropAttrResource carrying the stored attrs, did
 * and repository. The resource is not kept, so its work starts when it is constructed.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.FlowableEmitter

internal class UnsubscribeDevicePropAttrHandler(
    private val attrs: List<String>,
    private val did: String,
    private val repository: CameraRepository
) : Function1<FlowableEmitter<ApiResponseWithJava<String>>, Unit> {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<String>>) {
        UnsubscribeDevicePropAttrResource(it, attrs, did, repository)
    }
}
