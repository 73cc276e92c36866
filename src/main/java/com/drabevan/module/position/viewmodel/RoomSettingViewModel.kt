/*
 * Deletes a room on the server and posts the response to deleteRoom whether or not it succeeded.
 * Only on success, the map step on the IO scheduler fixes up local state. It clears the current
 * position when that is the deleted room. It removes the row and lowers the home's cached room
 * count, then posts a delayed refresh event.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.PositionRepository
import com.uber.autodispose.autoDispose
import schedulers.IoScheduler

class RoomSettingViewModel : BaseViewModel() {

    val deleteRoom by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    fun deleteRoom(positionId: String, parentId: String, positionType: Int) {
        val apiResponse = PositionRepository.getInstance()
            .deletePosition(positionId)
            .subscribeOn(IoScheduler.io())
            .map { response ->
                if (response.isSuccess) {
                    // the deleted room is the current position, so clear the current position
                    if (TextUtils.equals(PositionManager.getInstance().positionIdLiveData.value, positionId)) {
                        // The live current id and the saved id and name are all cleared, so none
                        // of them still refers to the deleted room.
                        PositionManager.getInstance().setCurrentPositionById("")
                        PositionManager.getInstance().removeSavedPositionId()
                        PositionManager.getInstance().removeSavedName()
                    }

                    // remove the room from the database and decrease the room count of its home
                    val roomCount = PositionManager.getInstance().getRoomCount(parentId) - 1
                    // A cached count of 3 writes 2; a count of 0 gives -1, so the row and count
                    // are left untouched and only an error is logged.
                    if (roomCount >= 0) {
                        PositionRepository.getInstance().deleteRoomFromDB(positionId, parentId, roomCount)
                        PositionManager.getInstance().updateRoomCount(parentId, roomCount)
                    } else {
                        Logs.e("deleteRoom error " + roomCount)
                    }
                    // Sent 100 ms later on every successful delete, even when the count check
                    // failed.
                    LiveEventBus.get<Boolean>("/position/_refresh_room_list_data").postDelay(true, 100L)
                }
                response
            }

        apiResponse.autoDispose(this).subscribe {
            deleteRoom.postValue(it)
        }
    }
}
