/*
 * Wraps creation of a WatchRoomTableResource in a function from FlowableEmitter to Unit. The
 * function captures the refresh flag, repository, home id and query map until an emitter is
 * supplied.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.FlowableEmitter

internal class WatchRoomTableFunction(private val isForceRefresh: Boolean,
                                      private val repository: PositionRepository,
                                      private val homeId: String,
                                      private val map: Map<String, String>)
    : Function1<FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>, Unit> {

    /**
     * All captured values are forwarded in constructor order, and nothing else is done with the
     * resource.
     */
    override fun invoke(observer: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>) {
        WatchRoomTableResource(observer, isForceRefresh, repository,homeId,map)
    }
}
