/*
 * Sends a create request through the addNewHome endpoint with the caller's map and stores the
 * returned room locally. processResponse builds a bare room from the reply. saveRemoteResult fills
 * in the caller's values and writes the room and its parent's new room count in one transaction.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PositionApi
import com.drabevan.module.position.model.entity.result.CreateNewHomeEntity
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Single
import io.reactivex.FlowableEmitter

class AddNewRoomResource constructor(
    emitter: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>,
    val roomName: String, val isDefault: Boolean, val homeId: String, val background: String, val repository: PositionRepository, val roomCountInHome: Int, val map: HashMap<String, String>) : NetworkResource<PositionDbEntity, CreateNewHomeEntity>(emitter) {
    /**
     * Only the room id, the server's room name, the type "room" and the save time are taken here.
     * Parent, default flag and background are added in saveRemoteResult.
     */
    override fun processResponse(result: CreateNewHomeEntity): PositionDbEntity {
        val entity = PositionDbEntity()
        entity.positionId = result.roomId
        entity.positionName = result.roomName
        entity.type = "room"
        entity.savedTime = System.currentTimeMillis()
        return entity
    }

    override fun saveRemoteResult(item: PositionDbEntity) {
        // The caller's roomName replaces the name taken from the reply. These fields are set
        // before the disk task is submitted, so the stored row includes them.
        item.setPositionName(roomName)
        item.setDefault(isDefault)
        item.parentPositionId = homeId
        item.background = background
        AppUtils.diskIO()?.let {
            it.submit {
                repository.database.runInTransaction {
                    repository.positionDao.insert(item)
                    // The count is derived from the count the caller passed in, not read from the
                    // database. For example, roomCountInHome 3 is stored as 4.
                    repository.positionDao.updateRoomCount(item.getParentPositionId(),
                        roomCountInHome + 1)
                }
            }
        }
    }

    override fun getRemoteData():  Single<ApiResponseWithJava<CreateNewHomeEntity>> {
        return repository.api(PositionApi::class.java).addNewHome(map)
    }

    override fun shouldCacheToDB(): Boolean {
        return true
    }
}
