/*
 * Asks the server to move the listed device ids to a position. The ChangeDevicePosBody is built
 * from positionId and dids when the request is made, and the server's string reply is passed
 * through unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.ChangeDevicePosBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ChangeDevicePositionResource(emitter: FlowableEmitter<ApiResponseWithJava<String>> , val repository: PositionRepository,
                                   val positionId: String, val dids: List<String>) : NetworkResource<String, String>(
        emitter) {
    /**
     * The reply is not parsed or cached. It is handed back exactly as received.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).changeDevicePosition(ChangeDevicePosBody(positionId, dids))
    }
}
