/*
 * Writes point values for one subject through CameraApi.writePointValue and returns the String
 * body unchanged. getRemoteData turns the attribute map into the request entity, and failures use
 * the base handling.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * 写入点值的网络请求
 */
class WritePointValueResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val attrsMap: Map<String, String>,
    private val repository: CameraRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val request = WritePointValueRequestEntity().apply {
            subjectId = did
            // Each map entry becomes its own DataInfoBean holding a one-entry map, in the map's
            // iteration order. For example, {a=1, b=2} gives two beans, {a=1} and {b=2}, and an
            // empty map gives an empty list.
            dataInfoBeans = attrsMap.map {
                WritePointValueRequestEntity.DataInfoBean(
                    mapOf(it.key to it.value)
                )
            }
        }
        return repository.api(CameraApi::class.java).writePointValue(request)
    }
}
