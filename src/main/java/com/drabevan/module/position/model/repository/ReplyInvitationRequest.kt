/*
 * Wraps the invitation reply call on the share API as a request object built by the repository's
 * replyInvitation. The body is sent unchanged and the string reply is returned as is.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ReplyInvitationRequest(
        errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val replyInvitationBody: ReplyInvitationBody
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // Like the other requests, it reaches the API through the repository that created it.
        return repository.api(HomeShareApi::class.java).replyInvitation(replyInvitationBody)
    }


}
