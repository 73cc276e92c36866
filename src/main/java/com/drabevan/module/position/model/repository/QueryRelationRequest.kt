/*
 * Wraps the relation lookup on the share API for a single account. It is built by the repository's
 * queryRelation and yields one share info entity.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryRelationRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<ShareInfoEntity>>,
        private val repository: HomeShareRepository,
        private val account: String
) : NetworkResource<ShareInfoEntity, ShareInfoEntity>(errorCodes) {
    override fun processResponse(result: ShareInfoEntity): ShareInfoEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<ShareInfoEntity>> {
        // The account string goes to the API exactly as the caller passed it, with no trimming or
        // empty check.
        return repository.api(HomeShareApi::class.java).queryRelation(account)
    }
}
