package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.player.camera.entity.YsAccessToken
import io.reactivex.l_2

/**
 * Each method passes createRequest a factory that gets the emitter as it and this repository,
 * which the resource uses to reach YsDeviceApi.
 */
class YsRepository : BaseModel() {

    fun getYsAccessToken(): l_2<ApiResponseWithJava<YsAccessToken>> = createRequest {
        GetYsAccessTokenResource(it, this@YsRepository)
    }

    fun bindYsDevice(
        serialNo: String,
        veryCode: String,
        positionId: String,
        deviceType: String?
    ): l_2<ApiResponseWithJava<String>> = createRequest {
        // deviceType may be null and is forwarded unchanged into the request body.
        BindYsDeviceResource(it, this@YsRepository, serialNo, veryCode, positionId, deviceType)
    }

    fun getYsBindState(serialNo: String): l_2<ApiResponseWithJava<Boolean>> =
        createRequest {
            GetYsBindStateResource(
                it,
                this@YsRepository,
                serialNo
            )
        }

    fun grantPrivilege(did: String): l_2<ApiResponseWithJava<String>> = createRequest {
        GrantPrivilegeResource(it, this@YsRepository, did)
    }

}
