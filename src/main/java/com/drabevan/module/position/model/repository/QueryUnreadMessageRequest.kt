/*
 * Wraps the unread message query on the share API. It takes no input beyond the repository and
 * passes the string result through unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryUnreadMessageRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Called with no arguments, so every request of this kind is identical.
        return repository.api(HomeShareApi::class.java).queryUnreadMessage()
    }

}
