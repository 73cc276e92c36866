package com.drabevan.module.camera.melnovik.album.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import io.reactivex.k0_2
import io.reactivex.n_2

class EventTypeColorRequest(
    observer: n_2<ApiResponseWithJava<List<TypeColorEntity>>>,
    private val repository: CameraAlbumRepository,
    private val did: String,
    private val typeList: List<Int>
) :
    NetworkResource<List<TypeColorEntity>, List<TypeColorEntity>>(observer) {
    /**
     * The colors are passed to the observer unchanged.
     */
    override fun processResponse(result: List<TypeColorEntity>): List<TypeColorEntity> {
        return result
    }

    override fun getRemoteData(): k0_2<ApiResponseWithJava<List<TypeColorEntity>>> {
        // List.toString sends the types as text, e.g. listOf(1, 2) becomes "[1, 2]" and an empty
        // list "[]".
        return repository.api(CameraAlbumApi::class.java).getEventTypeColor(did, typeList.toString())
    }

}
