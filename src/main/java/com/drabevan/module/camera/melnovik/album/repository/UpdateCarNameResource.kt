/*
 * Renames one or more cars on a device in a single request. getRemoteData expands the id array
 * into a request body holding one entry per id, each with the same name and did, and sends it to
 * updateCarName. processResponse returns the reply string unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.UpdateCarNameRequestBody

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdateCarNameResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val carIdArray: LongArray,
    private val carName: String,
    private val did: String,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val entity = UpdateCarNameRequestBody()
        // Example: ids [3, 7] with name "Bob" give two entries, (3, Bob, did) and (7, Bob, did).
        // An empty array sends a body with no entries. A repeated id produces a repeated entry.
        for (carId in carIdArray) {
            val updateName = UpdateCarNameRequestBody.UpdateName()
            updateName.carName = carName
            updateName.carId = carId
            updateName.did = did
            // Entries keep the order of carIdArray.
            entity.updateNameList.add(updateName)
        }
        return repository.api(CameraAlbumApi::class.java)
            .updateCarName(entity)
    }
}
