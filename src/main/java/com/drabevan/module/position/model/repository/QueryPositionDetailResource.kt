/*
 * Fetches details for positions named in a StringBuilder the caller supplies, and returns the
 * server's list unchanged. Nothing is written to the database.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryPositionDetailResource(emitter: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>, val repository: PositionRepository, val sb: StringBuilder)  : NetworkResource<List<PositionDbEntity>, List<PositionDbEntity>>(emitter) {
    override fun processResponse(result: List<PositionDbEntity>): List<PositionDbEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<PositionDbEntity>>>  {
        // The builder is turned into a string when the request is made, so text added to it after
        // construction is included.
        return repository.api(PositionApi::class.java).queryPositionDetails(sb.toString())
    }

}
