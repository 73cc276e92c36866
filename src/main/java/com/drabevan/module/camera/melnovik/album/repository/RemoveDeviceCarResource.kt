/*
 * Removes car entries for one device through the album API. getRemoteData packs the did and the id
 * array into a map and sends it to removeDeviceCar. processResponse returns the reply string
 * unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class RemoveDeviceCarResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val did: String,
    private val carIds: Array<Long>,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // A new map is built on every call with the keys "did" and "carIds". An empty carIds array
        // is still put in and sent.
        val map = HashMap<String, Any>()
        map.put("did", did)
        // The boxed Array<Long> goes into the map as is, without being converted or copied here.
        map.put("carIds", carIds)
        return repository.api(CameraAlbumApi::class.java)
            .removeDeviceCar(map)
    }
}
