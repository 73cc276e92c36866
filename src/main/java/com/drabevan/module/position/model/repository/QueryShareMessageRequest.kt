package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.QueryShareBody
import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Sends queryShareBody as given. processResponse returns the response string untouched, so any
 * parsing is left to whoever subscribes.
 */
class QueryShareMessageRequest(
        errorCodes: n_2<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val queryShareBody: QueryShareBody
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        return repository.api(HomeShareApi::class.java).queryShareMessage(queryShareBody)
    }

}
