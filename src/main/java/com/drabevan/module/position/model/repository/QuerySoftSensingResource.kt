/*
 * Fetches soft-sensing data for a single position id and forwards the server's string reply
 * without changing it. No local read or database write is overridden here, so the value only goes
 * from the remote call to the emitter.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 获取软感
 */
class QuerySoftSensingResource(
        observer: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: PositionRepository,
        private val positionId: String
)
    : NetworkResource<String, String>(observer) {


    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Only positionId identifies the request, and no other parameters are sent.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).querySoftSensing(positionId)

    }

}
