/*
 * Loads the colour entries for a list of event types on one device and passes the returned list on
 * unchanged.
 */
package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class EventTypeColorRequest(
    observer: FlowableEmitter<ApiResponseWithJava<List<TypeColorEntity>>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val typeList: List<Int>
) :
    NetworkResource<List<TypeColorEntity>, List<TypeColorEntity>>(observer) {
    /**
     * No conversion is done, so the emitted list is exactly the list decoded from the response.
     */
    override fun processResponse(result: List<TypeColorEntity>): List<TypeColorEntity> {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<List<TypeColorEntity>>> {
        // typeList goes out through List.toString, so listOf(1, 2) is sent as "[1, 2]" and an
        // empty list as "[]".
        return repository.api(CameraAlbumApi::class.java).getEventTypeColor(did, typeList.toString())
    }

}
