/*
 * Wraps calls of YsDeviceApi as requests built by createRequest, for binding a device, fetching an
 * access token, and checking bind, offline and online state. Each method hands createRequest a
 * NetworkResource object. That object's getRemoteData gives the Single for one API call, and its
 * processResponse returns the result unchanged. The input and output types match in every case, so
 * no mapping happens in this class. Whatever handles the emitter lies in NetworkResource. The
 * class keeps no state between calls.
 */
package com.drabevan.moudle.access.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.moudle.access.model.api.YsDeviceApi
import com.drabevan.moudle.access.model.entity.YsAccessToken
import com.drabevan.moudle.access.model.entity.YsBindDeviceRequestBody
import io.reactivex.Single

class YsRepository :BaseModel(){
    /**
     * The serial number, veryCode, positionId and deviceType go into one YsBindDeviceRequestBody
     * in that order. deviceType may be null and is passed as it is.
     */
    fun bindYsDevice(serialNo: String, veryCode: String, positionId: String, deviceType: String?) =
        createRequest<ApiResponseWithJava<String>> { emitter ->
            object : NetworkResource<String, String>(emitter) {
                // The server's String comes back unchanged, and nothing here parses it.
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(YsDeviceApi::class.java).bindYsDevice(
                        YsBindDeviceRequestBody(
                            serialNo, veryCode, positionId, deviceType
                        )
                    )
                }
            }

        }

    /**
     * 获取萤石接口accessToken
     */
    fun getYsAccessToken() =
        createRequest<ApiResponseWithJava<YsAccessToken>> { emitter ->
            object : NetworkResource<YsAccessToken, YsAccessToken>(emitter) {
                // The token object is returned as received and is not stored anywhere in this
                // class.
                override fun processResponse(result: YsAccessToken): YsAccessToken {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<YsAccessToken>> {
                    return api(YsDeviceApi::class.java).queryYsAccessToken()
                }
            }

        }

    /**
     * 获取某萤石摄像头绑定状态
     */
    fun getYsBindState(serialNo: String) =
        createRequest<ApiResponseWithJava<Boolean>> { emitter ->
            object : NetworkResource<Boolean, Boolean>(emitter) {
                // The Boolean bind state for the given serial number is returned unchanged.
                override fun processResponse(response: Boolean): Boolean {
                    return response
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<Boolean>> {
                    return api(YsDeviceApi::class.java).queryYsBindState(serialNo)
                }
            }

        }

    /**
     * This method has the same shape as queryOnlineState and differs only in calling
     * queryOfflineConfirm. Both take just the serial number and return the server's String as it
     * is.
     */
    fun queryOfflineState(serialNo: String) =
        createRequest<ApiResponseWithJava<String>> { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(YsDeviceApi::class.java).queryOfflineConfirm(serialNo)
                }
            }

        }

    /**
     * This method mirrors queryOfflineState and differs only in calling queryOnlineConfirm.
     */
    fun queryOnlineState(serialNo: String) =
        createRequest<ApiResponseWithJava<String>> { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(YsDeviceApi::class.java).queryOnlineConfirm(serialNo)
                }
            }

        }
}
