/*
 * Fetches position information for devices from the server and passes the list through unchanged.
 * The device ids are held in a Ref.ObjectRef, so the caller can change them after construction.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.evririo.melnovik.device.bean.Position
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

class FetchDevicePosInfoResource(emitter: FlowableEmitter<ApiResponseWithJava<List<Position>>>, val repository: PositionRepository, val dids: Ref.ObjectRef<String>): NetworkResource<List<Position>, List<Position>>(emitter) {
    override fun processResponse(result: List<Position>): List<Position> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<Position>>>  {
        // dids.element is read when the request is built, so any value the caller set on the ref
        // by then is used.
        return repository.api(PositionApi::class.java).fetchDevicePosInfo(dids.element)
    }
}
