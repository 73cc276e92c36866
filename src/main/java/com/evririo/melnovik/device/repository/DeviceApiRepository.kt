/*
 * Exposes four device calls, each returning a Flowable of ApiResponseWithJava<String>. Every
 * method passes createRequest a factory that builds the matching request class from the emitter it
 * receives, this repository and the caller's map. The request then fetches its DeviceApi through
 * this same repository.
 */
package com.evririo.melnovik.device.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Flowable

class DeviceApiRepository : BaseModel() {


    fun changeDevicePropBatch(map: Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { ChangeDevicePropBatchRequest(it, this, map) }
    }

    fun deleteSignSensorArea(map: Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { DeleteSignSensorAreaRequest(it, this, map) }
    }

    fun queryDeviceProp(params: Map<String, Any>):
            Flowable<ApiResponseWithJava<String>> {
        return createRequest { QueryDevicePropRequest(it, this, params) }
    }

    fun settingSignSensorArea(map: Map<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest { SettingSignSensorAreaRequest(it, this, map) }
    }
}
