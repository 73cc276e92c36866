/*
 * Wraps the share info query for one position, built by the repository's queryShare. It yields the
 * list of share info entities as the API returns it.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryShareRequest(
    errorCodes: FlowableEmitter<ApiResponseWithJava<List<ShareInfoEntity>>>,
    private val repository: HomeShareRepository,
    private val positionId: String,
    private val applyTo: Int
) : NetworkResource<List<ShareInfoEntity>, List<ShareInfoEntity>>(errorCodes) {

    override fun processResponse(result: List<ShareInfoEntity>): List<ShareInfoEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<ShareInfoEntity>>> {
        // The third argument is always the literal true; only positionId and applyTo vary with the
        // caller.
        return repository.api(HomeShareApi::class.java).queryShare(positionId,applyTo,true)
    }
}
