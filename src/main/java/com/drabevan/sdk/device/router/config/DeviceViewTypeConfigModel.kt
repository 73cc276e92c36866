/*
 * Wraps the HTTP call that fetches the device access-type configuration, returning a Single whose
 * subscription runs on a newly created thread rather than the caller's.
 */
package com.drabevan.sdk.device.router.config

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class DeviceViewTypeConfigModel : BaseModel() {

    /**
     * 获取设备 调用 SDK 的 类型
     */
    fun queryDeviceTypeConfig(): Single<ApiResponseWithJava<LMDeviceTechTypeConfigBean>> {
        return api(IDeviceViewTypeConfigHttpApi::class.java).queryDeviceTypeConfig().subscribeOn(Schedulers.newThread())
    }
}
