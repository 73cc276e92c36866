/*
 * Queries a device's security events through the camera API by device id and hands on the
 * SecurityGuardEntity result unchanged. Because processResponse is an identity step, the emitter
 * receives exactly what the call returns inside the response wrapper.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.SecurityGuardEntity

import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * The constructor order is observer, repository, did, as in RunCruiseTaskResource and
 * TipsResource, rather than taking the repository last.
 */
class SecurityGuardEventResource(observer: FlowableEmitter<ApiResponseWithJava<SecurityGuardEntity>>, private val repository: CameraRepository,private val did: String): NetworkResource<SecurityGuardEntity, SecurityGuardEntity>(observer) {

    override fun processResponse(result: SecurityGuardEntity): SecurityGuardEntity {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<SecurityGuardEntity>> {
        return repository.api(CameraApi::class.java).querySecurityEvent(did)
    }
}
