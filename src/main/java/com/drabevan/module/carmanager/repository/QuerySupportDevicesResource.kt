/*
 * Fetches the devices supported for a position id and stamps each one with its model's cloud icon
 * URL before handing the list on.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QuerySupportDevicesResource(
    observer: FlowableEmitter<ApiResponseWithJava<List<CarDeviceInfo>>>,
    private val repository: CarRepository,
    private val positionId: String
) : NetworkResource<List<CarDeviceInfo>, List<CarDeviceInfo>>(observer) {
    /**
     * Entries are changed in place and the same list is returned. An empty list passes through
     * untouched, and getDeviceIconUrl never yields null.
     */
    override fun processResponse(result: List<CarDeviceInfo>): List<CarDeviceInfo> {
        result.forEach {
            it.iconUrl = repository.getDeviceIconUrl(it.model)
        }
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarDeviceInfo>>> {
        return repository.api(CarApi::class.java).querySupportDevices(positionId)
    }
}
