/*
 * Requests a room count for one position by passing the position id and an integer count to
 * queryRoomCount. The reply already arrives as RoomCountEntity, so both NetworkResource type
 * arguments are the same type and nothing is reshaped on the way to the emitter.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryRoomCountResource(
        observer: FlowableEmitter<ApiResponseWithJava<RoomCountEntity>>,
        private val repository: PositionRepository,
        private val positionId: String,
        private val count: Int)
    : NetworkResource<RoomCountEntity, RoomCountEntity>(observer) {

    /**
     * Identity mapping, because the server type and the emitted type are the same.
     */
    override fun processResponse(result: RoomCountEntity): RoomCountEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<RoomCountEntity>> {
        return repository.api(PositionApi::class.java)
                .queryRoomCount(positionId, count)

    }
}
