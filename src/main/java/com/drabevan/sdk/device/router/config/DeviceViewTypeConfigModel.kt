package com.drabevan.sdk.device.router.config

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import ep.b_2
import io.reactivex.k0_2

class DeviceViewTypeConfigModel : BaseModel() {

    /**
     * 获取设备 调用 SDK 的 类型
     */
    fun queryDeviceTypeConfig(): k0_2<ApiResponseWithJava<LMDeviceTechTypeConfigBean>> {
        return api(IDeviceViewTypeConfigHttpApi::class.java).queryDeviceTypeConfig().subscribeOn(b_2.e())
    }
}
