/*
 * Binds a device by sending its serial number, verification code, position and device type in one
 * request body through the YsDeviceApi proxy. The proxy is reached through the repository. The
 * emitter goes only to the NetworkResource base, and the server's string reply passes through
 * without mapping.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import com.drabevan.moudle.access.model.entity.YsBindDeviceRequestBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

/**
 * deviceType is the only nullable argument and goes into the request body as it is, null included.
 */
internal class BindYsDeviceResource(
    emitter: FlowableEmitter<ApiResponseWithJava<String>>,
    private val repository: YsRepository,
    private val serialNo: String,
    private val veryCode: String,
    private val positionId: String,
    private val deviceType: String?
) : NetworkResource<String, String>(emitter) {
    /**
     * Identity mapping, so the result type matches the raw response type.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(YsDeviceApi::class.java).bindYsDevice(
            YsBindDeviceRequestBody(
                serialNo,
                veryCode,
                positionId,
                deviceType
            )
        )
    }
}
