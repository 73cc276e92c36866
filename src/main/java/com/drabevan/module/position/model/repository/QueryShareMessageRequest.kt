/*
 * Wraps the share message query as a request object built by the repository's queryShareMessage.
 * It sends the query body and passes the string reply through unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.QueryShareBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryShareMessageRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val queryShareBody: QueryShareBody
) : NetworkResource<String, String>(errorCodes) {

    /**
     * No parsing happens here, so any decoding of the string is left to the subscriber.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(HomeShareApi::class.java).queryShareMessage(queryShareBody)
    }

}
