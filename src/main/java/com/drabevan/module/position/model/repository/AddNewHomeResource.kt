/*
 * Turns a server reply about a newly created home into a local home row and saves it. The home and
 * any default room are built from the reply in processResponse. saveRemoteResult then writes them
 * in one database transaction and raises the home count. The request is sent with the caller's
 * map, and naming, time zone and background come from the caller's position.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class AddNewHomeResource(emmiter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>, val repository: PositionRepository, val position: PositionDbEntity, val map: HashMap<String, String>) :
    NetworkResource<PositionDbEntity, CreateNewHomeEntity>(emmiter) {
    /**
     * Builds a fresh home entity from the reply's homeId, with owner 1 and type "home". The name
     * comes from the request position, because the reply is only read for its ids.
     */
    override fun processResponse(result: CreateNewHomeEntity): PositionDbEntity {
        val localPositionEntity = PositionDbEntity()
        val positionName = position.positionName
        val homeId = result.homeId
        localPositionEntity.positionId = homeId
        localPositionEntity.positionName = positionName
        localPositionEntity.owner = 1
        localPositionEntity.type = "home"
        val roomId = result.roomId
        // A room is attached only when the server returned a room id. The room reuses the home's
        // name, points to homeId as its parent and is marked default.
        if (!TextUtils.isEmpty(roomId)) {
            val subPositionList = arrayListOf<PositionDbEntity>()
            val subPositionEntity = PositionDbEntity()
            subPositionEntity.positionId = roomId
            subPositionEntity.positionName = positionName
            subPositionEntity.type = "room"
            subPositionEntity.parentPositionId = homeId
            subPositionEntity.setDefault(true)
            subPositionList.add(subPositionEntity)
            localPositionEntity.subPositionList = subPositionList
        }
        // These values are copied from the request position only when the new entity has none, so
        // anything already set on the entity is kept.
        if (TextUtils.isEmpty(localPositionEntity.timeZone))
            localPositionEntity.timeZone = position.timeZone
        if (TextUtils.isEmpty(localPositionEntity.background)) {
            localPositionEntity.background = position.background
        }
        // When the room above was added, the count is 1. Otherwise it is the size of whatever list
        // the new entity already holds.
        localPositionEntity.roomCount = localPositionEntity.subPositionList.size
        localPositionEntity.savedTime = System.currentTimeMillis()
        return localPositionEntity
    }

    /**
     * The save runs only if AppUtils.diskIO() returns an executor. With null, nothing is written
     * and homeCount is unchanged.
     */
    override fun saveRemoteResult(item: PositionDbEntity) {
        AppUtils.diskIO()?.let {
            it.submit {
                // The home row, its rooms and the homeCount increment all run in one transaction.
                // This keeps the home and its rooms from being stored apart. For example,
                // homeCount 2 becomes 3.
                repository.database.runInTransaction {
                    repository.positionDao.insert(item)
                    if (item.subPositionList.isNotEmpty()) {
                        repository.positionDao.insert(item.subPositionList)
                    }
                    val positionManager = PositionManager.getInstance()
                    positionManager.homeCount = positionManager.homeCount + 1
                }
            }
        }

    }

    override fun getRemoteData(): Single<ApiResponseWithJava<CreateNewHomeEntity>> {
        return repository.api(PositionApi::class.java).addNewHome(map)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }
}
