/*
 * Reads the given attributes of one device through the camera API's direct-read call and yields
 * the raw String result unchanged. The request entity carries only the device id and the attribute
 * list, and processResponse passes the result straight through.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class ReadResourceDirectResource(observer: FlowableEmitter<ApiResponseWithJava<String>>, private val did: String,private val attrs: List<String?>, private val repository: CameraRepository): NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String = result

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val requestEntity = ReadResourceDirectRequestEntity()
        requestEntity.did = did
        // The list is assigned as given, so null entries and an empty list reach the request
        // unfiltered.
        requestEntity.attrs = attrs
        return repository.api(CameraApi::class.java).readResourceDirect(requestEntity)
    }
}
