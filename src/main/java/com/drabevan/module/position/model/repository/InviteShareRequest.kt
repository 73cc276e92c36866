/*
 * Wraps the invite call on the share API, returning the invite entity unchanged and overriding
 * failure handling for one status code.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.InviteShareEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class InviteShareRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<InviteShareEntity>>,
        private val repository: HomeShareRepository,
        private val inviteShareBody: InviteShareBody
) : NetworkResource<InviteShareEntity, InviteShareEntity>(errorCodes) {
    override fun onFetchFailed(message: String?, code: Int?) {
        // For a non-null 801 nothing happens here. Any other code, and a null one, falls through
        // to the base handling, so skipping more codes means widening this test.
        if(code != null && code == 801){
            // code 801 skips the default failure handling
        }else{
            super.onFetchFailed(message, code)
        }
    }
    override fun processResponse(result: InviteShareEntity): InviteShareEntity {

        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<InviteShareEntity>> {
        return repository.api(HomeShareApi::class.java).inviteShare(inviteShareBody)
    }
}
