/*
 * Fetches the device_term tag for one device model and reduces the returned tag list to a single
 * string, which is empty when nothing usable comes back.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.DeivceTagEntity
import com.drabevan.module.camera.melnovik.album.entity.DeviceTagResultEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DevicePrivateUrlRequest(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val model: String,
    private val repository: CameraAlbumRepository
) :
    NetworkResource<String, List<DeviceTagResultEntity>>(observer) {
    override fun processResponse(result: List<DeviceTagResultEntity>): String {
        // Only the first entry counts: [] gives "", a first entry with a null value gives "", and
        // [{value="a"}, {value="b"}] gives "a".
        return if (result.isEmpty()) "" else result.first().value ?: ""
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<DeviceTagResultEntity>>> {
        // Asks for a single tag key, sent as a one-element list holding one entity for this model.
        val entity = DeivceTagEntity(
            model,
            listOf("device_term")
        )
        return repository.api(CameraAlbumApi::class.java).getDeviceTermUrl(listOf(entity))
    }
}
