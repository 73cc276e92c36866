/*
 * Updates a position's timezone by sending a map supplied by the caller to updatePositionTimezone,
 * then emits the raw string reply. Nothing is written locally, so cached position rows are left as
 * they were.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdatePositionTimezoneResource(observer: FlowableEmitter<ApiResponseWithJava<String>>,
                                     private val repository: PositionRepository,
                                     private val map: HashMap<String, String>)
    : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    /**
     * The map alone carries the request; no separate id is held.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).updatePositionTimezone(map)
    }

}
