/*
 * Fetches an access token from the device API with no parameters and passes the YsAccessToken
 * through NetworkResource unchanged.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import com.drabevan.moudle.access.model.entity.YsAccessToken
import io.reactivex.Single
import io.reactivex.FlowableEmitter

internal class GetYsAccessTokenResource(
    emitter: FlowableEmitter<ApiResponseWithJava<YsAccessToken>>,
    private val repository: YsRepository,
) : NetworkResource<YsAccessToken, YsAccessToken>(emitter) {

    /**
     * No conversion happens, so the result is the server's token object.
     */
    override fun processResponse(result: YsAccessToken): YsAccessToken {
        return result
    }

    /**
     * No request arguments are sent; the repository serves only to look up the YsDeviceApi proxy
     * through the api extension.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<YsAccessToken>> {
        return repository.api(YsDeviceApi::class.java).queryYsAccessToken()
    }
}
