/*
 * Pushes a position update to the server using a map built by the caller. It keeps the local
 * database in step by passing positionId and positionName to the repository in saveRemoteResult.
 * The server reply string is passed on unchanged.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class UpdatePositionInfoResource(observer: FlowableEmitter<ApiResponseWithJava<String>>,
                                 private val repository: PositionRepository,
                                 private val positionId: String,
                                 private val positionName: String,
                                 private val map: HashMap<String, String>
)
    : NetworkResource<String, String>(observer) {

    override fun processResponse(result: String): String {
        return result

    }

    /**
     * Ignores the reply and uses the constructor values instead. These values are not checked
     * against the map sent to updatePosition, so both must describe the same position.
     */
    override fun saveRemoteResult(item: String) {
        repository.updatePositionDB(positionId,positionName)
    }
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java).updatePosition(map)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }
}
