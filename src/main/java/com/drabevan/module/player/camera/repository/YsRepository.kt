/*
 * Offers one Flowable-returning method per device call, and each builds a NetworkResource subclass
 * inside the createRequest block from BaseModel. The lambda parameter it is the emitter. Each
 * resource also receives this repository, so that it can reach the YsDeviceApi proxy through the
 * api extension.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.moudle.access.model.entity.YsAccessToken
import io.reactivex.Flowable

class YsRepository : BaseModel() {

    fun getYsAccessToken(): Flowable<ApiResponseWithJava<YsAccessToken>> = createRequest {
        GetYsAccessTokenResource(it, this@YsRepository)
    }

    /**
     * The arguments are captured by the lambda and are read only when createRequest invokes it to
     * build the resource.
     */
    fun bindYsDevice(
        serialNo: String,
        veryCode: String,
        positionId: String,
        deviceType: String?
    ): Flowable<ApiResponseWithJava<String>> = createRequest {
        BindYsDeviceResource(it, this@YsRepository, serialNo, veryCode, positionId, deviceType)
    }

    fun getYsBindState(serialNo: String): Flowable<ApiResponseWithJava<Boolean>> =
        createRequest {
            GetYsBindStateResource(
                it,
                this@YsRepository,
                serialNo
            )
        }

    fun grantPrivilege(did: String): Flowable<ApiResponseWithJava<String>> = createRequest {
        GrantPrivilegeResource(it, this@YsRepository, did)
    }

}
