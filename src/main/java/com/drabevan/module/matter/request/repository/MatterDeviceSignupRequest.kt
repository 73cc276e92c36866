/*
 * Sends a MatterSignupBody to MatterApi's signup endpoint. MatterRepository.matterDeviceSignup
 * builds this through createRequest, passing the emitter, itself and the body. The two overrides
 * give NetworkResource the remote call and the result mapping.
 */
package com.drabevan.module.matter.request.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.matter.bean.MatterSignupBody
import com.drabevan.module.matter.request.api.MatterApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * The server's String goes back unchanged, so both type parameters are String; the emitter only goes
 * to NetworkResource.
 */
class MatterDeviceSignupRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: MatterRepository,
    private val matterSignupBody: MatterSignupBody
) : NetworkResource<String, String>(emitter){
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * Unlike the repository's Single-returning methods, no subscribeOn is added here, and the body
     * is passed on as given.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(MatterApi::class.java).matterDeviceSignup(matterSignupBody)
    }
}
