/*
 * Wraps a DeviceHttpModel for the gateway replacement flow. Each method passes its ids straight to
 * the model and adds observeOn(mainThread), so subscribers can update views directly. The
 * companion holds the codes callers compare responses with. The start codes are integers, while
 * the result and recover codes are strings.
 */
package com.drabevan.sdk.device.function.replace.gateway

import io.reactivex.android.schedulers.AndroidSchedulers

import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult

import io.reactivex.Single

class GatewayReplaceViewModel : BaseViewModel() {

    /**
     * Each view model instance creates its own model and keeps it for its whole life.
     */
    private val deviceHttpModel = DeviceHttpModel()

    companion object {
        const val REPLACE_START_CODE_SUCCESS_SYNC = 0
        const val REPLACE_START_CODE_SUCCESS_ASYN = 666

        // The main fragment compares GatewayReplaceResult.code with this value to choose the
        // result screen over the guide.
        const val REPLACE_RESULT_CODE_REPLACING = "1"
        const val REPLACE_RESULT_CODE_SUCCESS = "0"

        const val RECOVER_RESULT_CODE_SUCCESS = "0"
    }

    fun queryDeviceDetail(did: String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        return deviceHttpModel.queryDeviceDetail(did)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryGatewayReplaceResult(did: String): Single<ApiResponseWithJava<GatewayReplaceResult>> {
        return deviceHttpModel.queryGatewayReplaceResult(did)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryOldGatewayRecoverResult(did: String): Single<ApiResponseWithJava<String>> {
        return deviceHttpModel.queryOldGatewayRecoverResult(did)
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun queryReplaceOldGatewayList(did: String): Single<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
        return deviceHttpModel.queryReplaceOldGatewayList(did)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the query methods, this returns a plain Single<String> rather than an
     * ApiResponseWithJava. Callers therefore get no isSuccess or isError flags and must read the
     * string itself.
     */
    fun replaceOldGateway(
        did: String,
        oldDid: String
    ): Single<String> {
        return deviceHttpModel.newGatewayReplaceOldGateway(did, oldDid)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
