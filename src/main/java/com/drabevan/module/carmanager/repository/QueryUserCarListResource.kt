/*
 * Fetches the current user's car list. The call takes no arguments, so the user is identified
 * outside this class.
 */
package com.drabevan.module.carmanager.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.carmanager.api.CarApi
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryUserCarListResource(
    observer: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>>,
    private val repository: CarRepository
) : NetworkResource<List<CarInfo>, List<CarInfo>>(observer) {
    override fun processResponse(result: List<CarInfo>): List<CarInfo> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
        // The list is returned as received, with no icon filling, unlike the device-related
        // queries.
        return repository.api(CarApi::class.java).queryUserCarList()
    }
}
