/*
 * Fetches one page of home data using a query map from the repository built from startIndex and
 * pageSize. It returns the raw string reply without parsing or caching it.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryHomeInfoResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>,
                            private val repository: PositionRepository, private val startIndex: Int, private val pageSize: Int) : NetworkResource<String, String>(emitter) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map is built when the request is made, so each instance asks for the page given at
        // construction.
        return repository.api(PositionApi::class.java).queryHomeInfo(repository.getQueryMap(startIndex, pageSize))
    }
}
