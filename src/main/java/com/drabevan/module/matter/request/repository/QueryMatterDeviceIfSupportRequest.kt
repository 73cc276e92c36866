/*
 * Queries MatterApi for the MatterDeviceSupportEntity that matches a vid, pid and deviceType.
 * MatterRepository.queryMatterDeviceIfSupport builds this through createRequest. The two overrides
 * give NetworkResource the remote call and the result mapping.
 */
package com.drabevan.module.matter.request.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.matter.request.api.MatterApi
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * The entity is returned unchanged, so both type parameters are MatterDeviceSupportEntity; the
 * emitter only goes to NetworkResource.
 */
class QueryMatterDeviceIfSupportRequest(
    emitter: FlowableEmitter<ApiResponseWithJava<MatterDeviceSupportEntity>>,
    private val repository: MatterRepository,
    private val vid: Int,
    private val pid: Int,
    private val deviceType: Int
) :
        NetworkResource<MatterDeviceSupportEntity, MatterDeviceSupportEntity>(emitter) {
    override fun processResponse(result: MatterDeviceSupportEntity): MatterDeviceSupportEntity {
        return result
    }

    /**
     * The three Ints are captured at construction and sent in the same order. Unlike the
     * repository's Single methods, no subscribeOn is added here.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<MatterDeviceSupportEntity>> {
        return repository.api(MatterApi::class.java).queryMatterDeviceIfSupport(vid, pid, deviceType)
    }
}
