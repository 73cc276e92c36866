package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import io.reactivex.k0_2
import io.reactivex.n_2

/**
 * Gets car info for a device, and the list comes back unchanged. carId may be null and is then
 * forwarded as null to getCarInfo.
 */
class GetCarInfoNetworkResource(errorCodes: n_2<ApiResponseWithJava<List<CarInfo>>>,
                                private val repository: CameraAlbumRepository, private val did: String, private val carId: Long?
) : NetworkResource<List<CarInfo>, List<CarInfo>>(errorCodes) {
    override fun processResponse(result: List<CarInfo>): List<CarInfo> {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<List<CarInfo>>> {
        return repository.api(CameraAlbumApi::class.java).getCarInfo(did, carId)
    }

}
