/*
 * Function over the emitter that creates a ReadResourceResource on every invoke from the stored
 * did, attrs and repository. The resource's list result type is carried unchanged in the emitter's
 * type.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class ReadResourceSubscriber(
    private val did: String,
    private val attrs: List<String?>,
    private val repository: CameraRepository
) : (FlowableEmitter<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>) {
        ReadResourceResource(it, did, attrs, repository)
    }
}
