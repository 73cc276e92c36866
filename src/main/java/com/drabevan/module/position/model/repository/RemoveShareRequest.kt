/*
 * Wraps the share removal call, sending the shareId map built by the repository's removeShare and
 * passing the string result through unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoveShareRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val map: HashMap<String, String>
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // The map is used as received, so its single shareId key comes from the repository.
        return repository.api(HomeShareApi::class.java).removeShare(map)
    }


}
