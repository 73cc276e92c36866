/*
 * Keeps a snapshot of the room order as last loaded or saved, checks an edited order against it,
 * and sends a new order to the server. afterWrap refreshes the snapshot whenever the base class
 * delivers wrapped rooms. isRoomSortModified posts to isModified whether the edited list matches
 * that snapshot. sortRooms sends the rooms and, only on success, rewrites the local room rows,
 * adopts the sent list as the new snapshot and clears isModified, then posts the response either
 * way.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.EncryptUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import com.uber.autodispose.autoDispose
import schedulers.IoScheduler
import kotlinx.coroutines.launch

class RoomManagerViewModel : BaseRoomViewModel() {

    val sortRooms by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    /**
     * Baseline order for isRoomSortModified; it is replaced only by afterWrap or by a successful
     * sortRooms.
     */
    var originalData: MutableList<PositionViewBean<RoomsEntity>> = mutableListOf()
    val isModified by lazy { MutableLiveData<Boolean>() }

    override fun afterWrap(positionViews: List<PositionViewBean<RoomsEntity>>) {
        originalData.clear()
        originalData.addAll(positionViews)
    }

    fun isRoomSortModified(rooms: List<PositionViewBean<RoomsEntity>>) {
        viewModelScope.launch {
            // If serialising or hashing throws, the trace is printed and isModified keeps its
            // previous value.
            try {
                // the order changed when the MD5 of the JSON of both lists differs
                isModified.postValue(EncryptUtils.encryptMD5ToString(rooms.toJson()) != EncryptUtils.encryptMD5ToString(originalData.toJson()))
            } catch (e: Throwable) {
                e.printStackTrace()
            }


        }
    }

    fun sortRooms(items: List<PositionViewBean<RoomsEntity>>, homeId: String) {
        val beSortedRooms = mutableListOf<RoomsEntity>().apply {
            items.forEach {
                add(it.data)
            }
        }
        // The map runs on the background scheduler, so the database write and snapshot update
        // happen off the main thread, which is why postValue is used.
        val apiResponse = PositionRepository.getInstance().sortRooms(beSortedRooms).subscribeOn(
            IoScheduler.background()).map { response ->
            if (response.isSuccess) {
                //if the request is success,then update the data
                changeRoomOrder(homeId, beSortedRooms)
                originalData.clear()
                // Taking the sent items as the new baseline makes a later check of the same order
                // report false.
                originalData.addAll(items)
                isModified.postValue(false)
            }
            response
        }

        apiResponse.autoDispose(this).subscribe {
            sortRooms.postValue(it)
        }
    }

    /**
     * Builds one room row per entity in list order under the given home, so the saved rows follow
     * the new sort; a null background is stored as an empty string.
     */
    private fun changeRoomOrder(parentId: String, beSortedRooms: List<RoomsEntity>) {
        val list = mutableListOf<PositionDbEntity>()
        for (item in beSortedRooms) {
            val entity = PositionDbEntity()
            entity.type = "room"
            entity.positionName = item.roomName
            entity.positionId = item.roomId
            entity.isDefault = item.isDefault
            entity.parentPositionId = parentId
            entity.positionDescriptions = item.roomDesc
            entity.savedTime = item.createTime
            entity.background = item.background ?: ""
            list.add(entity)
        }
        PositionRepository.getInstance().saveRoomInfo2DB(list, parentId, 0)
    }


}
