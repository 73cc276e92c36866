/*
 * Asks the device API whether the device with the given serial number is bound, and hands the
 * Boolean answer through NetworkResource as is.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

internal class GetYsBindStateResource(
    emitter: FlowableEmitter<ApiResponseWithJava<Boolean>>,
    private val repository: YsRepository,
    private val serialNo: String,
) : NetworkResource<Boolean, Boolean>(emitter) {
    override fun processResponse(result: Boolean): Boolean {
        return result
    }

    /**
     * serialNo is the only argument of the query and is sent without any check.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<Boolean>> {
        return repository.api(YsDeviceApi::class.java).queryYsBindState(serialNo)
    }
}
