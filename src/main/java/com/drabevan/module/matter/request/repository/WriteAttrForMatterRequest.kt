/*
 * Sends a WriteMatterBody to MatterApi's writeAttrForMatter endpoint and is built by
 * MatterRepository.writeAttrForMatter through createRequest. The emitter goes straight to
 * NetworkResource, and the two overrides supply the remote call and the result mapping.
 */
package com.drabevan.module.matter.request.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.api.MatterApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * The server's String goes back unchanged, so both type parameters are String.
 */
class WriteAttrForMatterRequest(emitter: FlowableEmitter<ApiResponseWithJava<String>>, private val repository: MatterRepository, private val writeMatterBody: WriteMatterBody) :NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    /**
     * The body is sent as received, and no subscribeOn is added here.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(MatterApi::class.java).writeAttrForMatter(writeMatterBody)
    }
}
