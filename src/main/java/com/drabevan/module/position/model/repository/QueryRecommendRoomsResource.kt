/*
 * Fetches recommended rooms for an optional subject id and turns the server's JSON string into a
 * list of RecommendRoomsEntity before it reaches the emitter. The two NetworkResource type
 * arguments describe this String-to-list step.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryRecommendRoomsResource(
        observer: FlowableEmitter<ApiResponseWithJava<List<RecommendRoomsEntity>>>,
        private val repository: PositionRepository,
        private val subjectId: String?)
    :NetworkResource<List<RecommendRoomsEntity>,String>(observer) {

    /**
     * Parses the raw string with the shared toList helper. The element type is fixed by the class
     * literal passed in.
     */
    override fun processResponse(result: String): List<RecommendRoomsEntity> {
        return result.toList(RecommendRoomsEntity::class.java)

    }

    /**
     * The first argument is always the fixed text "101.1". The nullable subjectId is forwarded
     * unchanged, so a null id is passed on as null.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        return repository.api(PositionApi::class.java)
                .queryRecommendRooms("101.1",subjectId)
    }
}
