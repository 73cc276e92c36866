/*
 * Fetches the limit entity for one device id and returns it unchanged. The entity type comes from
 * the face-manager package and is reused as is.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class GetCarLimitResource(
    observer: FlowableEmitter<ApiResponseWithJava<LimitEntity>>,
    private val repository: CarRepository,
    private val did: String
) : NetworkResource<LimitEntity, LimitEntity>(observer) {
    override fun processResponse(result: LimitEntity): LimitEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> {
        // did goes straight to CarApi.getCarLimit with no checks.
        return repository.api(CarApi::class.java).getCarLimit(did)
    }
}
