/*
 * Queries the access device list filtered to devices that can act as a Matter controller or a
 * Thread border router. Each method sends the current DeviceJoinService.area with one filter flag
 * and runs subscription on Schedulers.io().
 */
package com.drabevan.moudle.access.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.model.api.DeviceApi
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.HashMap

class MatterControllerRepository : BaseModel() {

    /**
     * 查询支持matter 设备控制中心的设备
     */
    fun querySupportControllerDevices(): Single<ApiResponseWithJava<List<AccessDeviceEntity>>> {
        // area is read from DeviceJoinService each time this runs, so a later change to it affects
        // the next query.
        return api(DeviceApi::class.java).queryAccessDevices(HashMap<String, Any?>().apply {
            put("area", DeviceJoinService.area)
            put("filterMatterController", true)
        }).subscribeOn(Schedulers.io())
    }

    /**
     * 查询thread控制中心
     */
    fun querySupportThreadDevices(): Single<ApiResponseWithJava<List<AccessDeviceEntity>>> {
        // Differs from querySupportControllerDevices only in its filter key,
        // filterThreadBorderRouter.
        return api(DeviceApi::class.java).queryAccessDevices(HashMap<String, Any?>().apply {
            put("area", DeviceJoinService.area)
            put("filterThreadBorderRouter", true)
        }).subscribeOn(Schedulers.io())
    }
}
