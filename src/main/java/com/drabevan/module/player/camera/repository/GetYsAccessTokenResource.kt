package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import com.drabevan.module.player.camera.entity.YsAccessToken
import io.reactivex.k0_2
import io.reactivex.n_2

internal class GetYsAccessTokenResource(
    emitter: n_2<ApiResponseWithJava<YsAccessToken>>,
    private val repository: YsRepository,
) : NetworkResource<YsAccessToken, YsAccessToken>(emitter) {

    /**
     * The token is returned as received. This class keeps no cached copy and checks no expiry.
     */
    override fun processResponse(result: YsAccessToken): YsAccessToken {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<YsAccessToken>> {
        // The query takes no arguments.
        return repository.api(YsDeviceApi::class.java).queryYsAccessToken()
    }
}
