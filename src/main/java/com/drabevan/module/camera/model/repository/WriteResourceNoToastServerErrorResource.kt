/*
 * Writes resource values for one subject through CameraApi.writeResource and returns the String
 * body unchanged. It builds the same request as WriteResourceResource and differs only in
 * overriding onFetchFailed with an empty body.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class WriteResourceNoToastServerErrorResource(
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
            // The whole map, whose values may be of any type, is set on the request in one piece,
            // rather than split into per-entry beans as WritePointValueResource does.
            writeResRequestData = attrsMap
        }
        return repository.api(CameraApi::class.java).writeResource(request)
    }

    override fun onFetchFailed(message: String?, code: Int?) {
        //屏蔽服务端错误的toast
    }
}
