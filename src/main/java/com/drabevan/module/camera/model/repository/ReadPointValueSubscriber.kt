/*
 * Adapts ReadPointValueResource to a function of the emitter: each invoke builds a new resource
 * from the stored device id, point list and repository.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity

import io.reactivex.FlowableEmitter

import kotlin.Unit

internal class ReadPointValueSubscriber(
    private val did: String,
    private val pointValueList: List<String?>,
    private val repository: CameraRepository
) :
    (FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<ReadPointValueRespondEntity>>) {
        // The new instance is neither stored nor returned, so anything it does with the emitter
        // has to start from its construction.
        ReadPointValueResource(
            it,
            did,
            pointValueList,
            repository
        )
    }
}
