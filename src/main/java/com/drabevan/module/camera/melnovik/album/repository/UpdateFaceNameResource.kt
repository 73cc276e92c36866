/*
 * Renames one or more faces on a device in a single request. getRemoteData expands the id array
 * into a request body holding one entry per id, each with the same name and did, and sends it to
 * updateFaceName. processResponse returns the reply string unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.UpdateFaceNameRequestBody

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdateFaceNameResource(
    observer: FlowableEmitter<ApiResponseWithJava<String>>,
    private val faceIdArray: LongArray,
    private val faceName: String,
    private val did: String,
    private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        val entity = UpdateFaceNameRequestBody()
        // Example: ids [4, 9] with name "Ann" give two entries, (4, Ann, did) and (9, Ann, did).
        // An empty array sends a body with no entries. A repeated id produces a repeated entry.
        for (faceId in faceIdArray) {
            val updateName = UpdateFaceNameRequestBody.UpdateName()
            updateName.faceName = faceName
            updateName.faceId = faceId
            updateName.did = did
            // Entries keep the order of faceIdArray.
            entity.updateNameList.add(updateName)
        }
        return repository.api(CameraAlbumApi::class.java)
            .updateFaceName(entity)
    }
}
