/*
 * Wraps the remark call on the share API. It sends the map the repository built from account and
 * remark and returns the string reply unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemarkRelationRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val map: HashMap<String, String>
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map is sent as received; its keys are set by the repository, not here.
        return repository.api(HomeShareApi::class.java).remarkRelation(map)
    }

}
