/*
 * Sends the same direct-read request as ReadResourceDirectResource, built from the device id and
 * attribute list, with the String result passed through unchanged. It differs from that class only
 * in overriding onFetchFailed.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ReadResourceDirectWithoutToastResource(observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String, private val attrs: List<String?>, private val repository: CameraRepository): NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val requestEntity = ReadResourceDirectRequestEntity()
        requestEntity.did = did
        requestEntity.attrs = attrs
        return repository.api(CameraApi::class.java).readResourceDirect(requestEntity)
    }

    /**
     * With an empty body, a failed fetch gets no action from this class in place of whatever the
     * base NetworkResource would do. The message and code are ignored.
     */
    override fun onFetchFailed(
        message: String?,
        code: Int?
    ) {

    }
}
