package com.drabevan.sdk.rm.extra.page.control.widgets

import app.remote.ResultCallback
import cloud.ellazo.DeviceCloudApi
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import io.reactivex.Single

/**
 * Sends widget values of a device to the cloud.
 */
internal object DeviceHttpManager {

    /**
     * Writes an update built by [PageManager.getWidgetUpdateData] for the device did. Emits the
     * server's reply; a failure is emitted as [ApiException2] with the server's code and message.
     */
    fun updateDeviceAttrlist(did: String, update: JSONObject): Single<String> {
        return Single.create { emitter ->
            DeviceCloudApi.writeViewData(did, update.getString("viewId"), null, update.getString("version"),
                    update.getJSONObject("data"), object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    emitter.onSuccess(data ?: "")
                }

                override fun onFailed(errCode: Int, desc: String?) {
                    emitter.tryOnError(ApiException2(errCode, desc))
                }
            })
        }
    }
}
