/*
 * Queries room information with a parameter map built by the caller and passes the raw string
 * reply on unchanged. WatchRoomTableResource calls the same endpoint but also parses and caches
 * the result; this class does neither.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryRoomsInfoResource(observer: FlowableEmitter<ApiResponseWithJava<String>>,
                             private val repository: PositionRepository,
                             private val map: Map<String, String>)
: NetworkResource<String,String>(observer) {


    /**
     * Returns the payload as it arrived, so callers must parse it themselves.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).queryRoomsInfo(map)

    }
}
