/*
 * Watches the rooms of one home. Local rows come from getRoomsByHomeId, and remote rows come from
 * queryRoomsInfo with the caller's map, are parsed against homeId, and are cached under that id.
 * isRefresh reports the caller's force-refresh flag.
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

class WatchRoomTableResource(observer: FlowableEmitter<ApiResponseWithJava<List<PositionDbEntity>>>,
                             private val isForceRefresh: Boolean,
                             private val repository: PositionRepository,
                             private val homeId: String,
                             private val map: Map<String, String>
)
    : NetworkResource<List<PositionDbEntity>, String>(observer) {

    override fun isRefresh(): Boolean {
        return isForceRefresh
    }

    override fun processResponse(result: String): List<PositionDbEntity> {
        // isBlank treats a whitespace-only reply like an empty one and returns an empty list.
        // Unlike the home table, no default entry is created.
        if (result.isBlank()) {
            return ArrayList()
        }
        return repository.parseRoomString2POJO(homeId,result)
    }

    override fun saveRemoteResult(item: List<PositionDbEntity>) {
        // Saves with homeId and a fixed 0, so stored rows carry the same home id that getLocalData
        // reads back.
        repository.saveRoomInfo2DB(item,homeId,0)
    }

    override fun getLocalData(): Flowable<List<PositionDbEntity>> {
        return repository.getRoomsByHomeId(homeId)
                .toFlowable()
                .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
        // homeId is not sent here, so the map alone must select the home whose rooms are later
        // parsed under homeId.
        return repository.api(PositionApi::class.java)
                .queryRoomsInfo(map)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }
}
