/*
 * Deletes a device's remote videos over a list of dates and returns the server's string payload
 * unchanged. getRemoteData adjusts the video type numbers for lock models, fills a
 * RemoveVideoByDateListRequestBody and calls deleteMelnovikAwsByDate, while processResponse is an
 * identity mapping.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.RemoveVideoByDateListRequestBody
import com.drabevan.module.camera.model.repository.CameraModels
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class DeleteRemoteVideoByDateListNetworkResource(errorCodes: FlowableEmitter<ApiResponseWithJava<String>>,
                                                 private val videoTypeList: Set<Int>,
                                                 private val model: String,
                                                 private val did: String,
                                                 private val dateList: List<String>,
                                                 private val repository: CameraAlbumRepository
) : NetworkResource<String, String>(errorCodes) {
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        var tmpVideoTypeList = videoTypeList
        // For lock models every type is lowered by 1000, so a set of 1001 and 1003 is sent as 1
        // and 3. Subtracting one constant keeps distinct values distinct, so the set size does not
        // change. Other models send the types as given.
        if (CameraModels.isLockModel(model)) {
            tmpVideoTypeList = videoTypeList.map { it.minus(1000) }.toSet()
        }
        val params = RemoveVideoByDateListRequestBody()
        params.did = did
        // The set becomes a list here, and the list order follows the set's iteration order.
        params.videoTypeList = tmpVideoTypeList.toList()
        params.dateList = dateList

        return repository.api(CameraAlbumApi::class.java).deleteMelnovikAwsByDate(params)
    }
}
