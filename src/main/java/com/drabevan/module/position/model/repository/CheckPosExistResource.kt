/*
 * Sends a caller-built CheckPosBody to the server to check whether a position exists. It returns
 * the server's string reply untouched and stores nothing locally.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.CheckPosBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class CheckPosExistResource(emitter: FlowableEmitter<ApiResponseWithJava<String>>, val repository: PositionRepository, val body: CheckPosBody) : NetworkResource<String, String>(emitter) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).checkPosExist(body)
    }

}
