/*
 * Submits a SortRoomsBody to sortRooms and forwards the server's string response to the emitter
 * without parsing or caching it. SortHomesResource calls the same endpoint with the same body
 * type.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class SortRoomsResource(
        observer: FlowableEmitter<ApiResponseWithJava<String>>,
        private val repository: PositionRepository,
        private val sortRoomsBody: SortRoomsBody) :
        NetworkResource<String, String>(observer) {

    /**
     * String in and String out, so the caller gets exactly the text the server returned.
     */
    override fun processResponse(result: String): String {
        return result
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).sortRooms(sortRoomsBody)
    }
}
