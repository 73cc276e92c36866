/*
 * Watches detail rows for a set of positions. The local query selects rows by positionIds, while
 * the remote queryPositionDetails call uses the text in sb. Remote results already arrive as
 * PositionDbEntity lists and are saved as they are through saveRoomInfo2DB. The two id sources are
 * separate parameters, and nothing here keeps them in agreement.
 */
package com.drabevan.module.position.model.repository

import android.arch.convert.toFlowable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class WatchPositionsDetailTableResource(
        observer: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>,
        private val repository: PositionRepository,
        private val sb: StringBuilder,
        private val positionIds: List<String>
)
    : NetworkResource<List<PositionDbEntity>, List<PositionDbEntity>>(observer) {

    override fun processResponse(result: List<PositionDbEntity>): List<PositionDbEntity> {
        return result
    }

    /**
     * Uses the single-argument saveRoomInfo2DB, with no home id or extra value, unlike
     * WatchRoomTableResource.
     */
    override fun saveRemoteResult(item: List<PositionDbEntity>) {
        repository.saveRoomInfo2DB(item)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }

    override fun getLocalData(): Flowable<List<PositionDbEntity>> {
        return repository.positionDao
                .getPositions(positionIds)
                .toFlowable()
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * sb is read when the request is built, not at construction, so edits to the builder made
     * before then change what is sent.
     */
    override fun getRemoteData(): Single<ApiResponseWithJava<List<PositionDbEntity>>> {
        return repository.api(PositionApi::class.java).queryPositionDetails(sb.toString())
    }
}
