/*
 * For a list of car ids, looks up the devices linked to each car and fills each device's icon URL
 * before returning the list.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.carmanager.bean.CarRelationDevice
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryCarRelationDeviceResource(
    observer: FlowableEmitter<ApiResponseWithJava<List<CarRelationDevice>>>,
    private val repository: CarRepository,
    private val carIds: List<Long>
) : NetworkResource<List<CarRelationDevice>, List<CarRelationDevice>>(observer) {

    /**
     * The server objects are changed in place: every entry of every deviceCarInfos list gets its
     * iconUrl from the repository.
     */
    override fun processResponse(result: List<CarRelationDevice>): List<CarRelationDevice> {
        result.forEach {
            it.deviceCarInfos.forEach { it2 ->
                it2.iconUrl = repository.getDeviceIconUrl(it2.model)
            }
        }
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarRelationDevice>>> {
        // List.toString gives the bracketed form, so ids 12 and 34 are sent as [12, 34], and an
        // empty list is sent as [].
        return repository.api(CarApi::class.java).queryCarRelationDevice(carIds.toString())
    }
}
