/*
 * Wraps creation of a WatchPositionTableResource in a function from FlowableEmitter to Unit. The
 * function captures the force-refresh flag and the repository until an emitter is supplied.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import io.reactivex.FlowableEmitter

internal class WatchPositionTableFunction(private val isForceRefresh: Boolean, private val repository: PositionRepository) :
        Function1<FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>, Unit> {

    /**
     * Only constructs the resource and drops the reference. No method is called on the resource
     * here, so any work must begin during its construction.
     */
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<List<PositionEntity>>>) {
        WatchPositionTableResource(observer, isForceRefresh, repository)
    }
}
