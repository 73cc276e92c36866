package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.HomeShareApi
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody
import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Sends replyInvitationBody as given. Failures take the base class's default handling, because
 * there is no onFetchFailed override like the one in InviteShareRequest.
 */
class ReplyInvitationRequest(
        errorCodes: n_2<ApiResponseWithJava<String>>,
        private val repository: HomeShareRepository,
        private val replyInvitationBody: ReplyInvitationBody
) : NetworkResource<String, String>(errorCodes) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<String>> {
        return repository.api(HomeShareApi::class.java).replyInvitation(replyInvitationBody)
    }


}
