/*
 * Writes resource values for one subject through CameraApi.writeResource and returns the String
 * body unchanged. Because onFetchFailed is not overridden, failures go through the base
 * NetworkResource handling. WriteResourceNoToastServerErrorResource is the variant with that hook
 * emptied.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 写入资源的网络请求（默认处理错误）
 */
class WriteResourceResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val attrsMap: Map<String, Any>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val request = WriteResourceRequestEntity().apply {
            subjectId = did
            // attrsMap is set on the request in one piece, with the did as its subject; its values
            // may be of any type.
            writeResRequestData = attrsMap
        }
        return repository.api(CameraApi::class.java).writeResource(request)
    }
}
