/*
 * Loads car information for a device through CameraAlbumApi, and processResponse passes the list
 * through untouched. carId is nullable and goes to getCarInfo as is. The constructor takes the
 * repository before the device id, so positional callers must keep that order.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class GetCarInfoNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<List<CarInfo>>>,
                                private val repository: CameraAlbumRepository, private val did: String, private val carId: Long?
) : NetworkResource<List<CarInfo>, List<CarInfo>>(errorCodes) {
    override fun processResponse(result: List<CarInfo>): List<CarInfo> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<CarInfo>>> {
        return repository.api(CameraAlbumApi::class.java).getCarInfo(did, carId)
    }

}
