/*
 * Loads face records for one device, optionally narrowed to a single face id, and hands the
 * returned list back unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.facemanager.model.bean.FaceInfo
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class FaceInfoRequest(
    observer: FlowableEmitter<ApiResponseWithJava<List<FaceInfo>>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val faceId: Long?
) :
    NetworkResource<List<FaceInfo>, List<FaceInfo>>(observer) {
    /**
     * Identity mapping: the emitted list is the one decoded from the API response.
     */
    override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceInfo>>> {
        // A null faceId is passed straight through to getFaceInfo rather than being replaced by a
        // default.
        return repository.api(CameraAlbumApi::class.java).getFaceInfo(did, faceId)
    }

}
