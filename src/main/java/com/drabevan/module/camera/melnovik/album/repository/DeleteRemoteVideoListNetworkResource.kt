/*
 * Deletes named remote videos for one device and returns the GallerySetData payload as received.
 * getRemoteData fills a RemoveVideoListRequestBody with the device id and the names, then lets the
 * model choose which endpoint receives it. processResponse performs no transformation.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoListRequestBody
import com.drabevan.module.camera.model.repository.CameraModels
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DeleteRemoteVideoListNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<GallerySetData>>,
                                           private val did: String,
                                           private val videoList: List<String>,
                                           private val model: String,
                                           private val repository: CameraAlbumRepository
) : NetworkResource<GallerySetData, GallerySetData>(errorCodes) {
    /**
     * The input and output types are both GallerySetData, so the same object comes back out.
     */
    override fun processResponse(result: GallerySetData): GallerySetData {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<GallerySetData>> {
        // Both branches use the body built here, so a field added to it reaches both endpoints.
        val params = RemoveVideoListRequestBody()
        params.did = did
        // The list is assigned as given, and an empty list still produces a request.
        params.videoNames = videoList
        // Lock models use a separate endpoint with the same body, and every other model uses
        // deleteMelnovikAwsVideoList. Names are sent unchanged, with no type shift as in the by-date
        // delete.
        return if (CameraModels.isLockModel(model)) {
            repository.api(CameraAlbumApi::class.java).deleteMelnovikLockAwsVideoList(params)
        } else {
            repository.api(CameraAlbumApi::class.java).deleteMelnovikAwsVideoList(params)
        }
    }
}
