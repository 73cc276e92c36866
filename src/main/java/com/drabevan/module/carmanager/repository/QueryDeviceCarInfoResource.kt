/*
 * Fetches the cars bound to one device and returns the list as received. The repository method is
 * named queryDeviceCarInfo, but the call made is CarApi.queryDeviceCarList.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryDeviceCarInfoResource(
    observer: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>>,
    private val repository: CarRepository,
    private val did: String
) : NetworkResource<List<CarInfo>, List<CarInfo>>(observer) {
    /**
     * Unlike the device queries, this one does no icon filling or other enrichment.
     */
    override fun processResponse(result: List<CarInfo>): List<CarInfo> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
        return repository.api(CarApi::class.java).queryDeviceCarList(did)
    }
}
