/*
 * Holds the state of a create-room form and runs the requests behind it. The name, tag id and
 * background url come in through the update methods and are read back as LiveData. isDataFilled
 * checks the name and background. queryRecommendRooms drops suggestions that match rooms the
 * caller already has. addNewRoom chains a room-count query into the create request, posts the
 * outcome to addNewRoom and, on success, raises PositionManager's cached count. Both chains are
 * bound to this view model through AutoDispose.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.service.bean.RoomsEntity
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import io.reactivex.Flowable
import com.uber.autodispose.AutoDispose

class CreateNewRoomViewModel : BaseViewModel() {

    /**
     * Each private MutableLiveData is created lazily and exposed read-only through the LiveData
     * property after it, so only this class writes the values.
     */
    private val _roomName: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val roomName: LiveData<String> = _roomName

    private val _roomTagId: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val roomTagId: LiveData<String> = _roomTagId

    private val _rooms : MutableLiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>>()
    }
    val rooms : LiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>> = _rooms

    private val _addNewRoom : MutableLiveData<ApiResponseWithJava<RoomsEntity>> by lazy {
        MutableLiveData<ApiResponseWithJava<RoomsEntity>>()
    }

    val addNewRoom : LiveData<ApiResponseWithJava<RoomsEntity>> = _addNewRoom

    private val _selectBgUrl: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val selectBgUrl: LiveData<String> = _selectBgUrl


    fun updateRoomName(roomName: String) {
        _roomName.value = roomName
    }

    fun updateRoomTagId(roomTagId: String) {
        _roomTagId.value = roomTagId
    }

    fun updateSelectBgUrl(selectBgUrl: String) {
        _selectBgUrl.value = selectBgUrl
    }

    /**
     * True when either the room name or the background url is non-blank; the tag id is not
     * checked. A null name with url "bg.png" gives true, while both blank gives false.
     */
    fun isDataFilled(): Boolean {
        var isDataFilled = false
        if (!_roomName.value.isNullOrBlank() || !_selectBgUrl.value.isNullOrBlank()) {
            isDataFilled = true
        }
        return isDataFilled
    }


    /**
     * Posts the recommended rooms for the given country, null by default, to rooms. When rooms is
     * null or empty the response passes through unfiltered.
     */
    fun queryRecommendRooms(rooms: List<RoomsEntity>? , country :String? = null){
        PositionRepository.getInstance().queryRecommendRooms(country)
            .map {
                // drop recommended rooms whose name already exists
                if(!rooms.isNullOrEmpty()){
                    // Names are compared after trimming, so an existing " Kitchen" removes a
                    // recommended "Kitchen ". A null data list stays null.
                    it.data = it.data?.filter { recRoom ->
                        null == rooms.firstOrNull { room ->
                            TextUtils.equals(
                                room.roomName.trim().toString(),
                                recRoom.roomName.trim().toString()
                            )
                        }
                    }
                }
                // The same response object is returned, with its data list replaced in place.
                it
            }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RecommendRoomsEntity>>>(this))
            .subscribe{ _rooms.postValue(it) }
    }

    fun addNewRoom(
        parentPositionId:String,
        roomName: String,
        isDefault:Boolean,
        background:String = "",
        regionTagId:String = ""
    ) {
        // Blank ids or names are only logged and nothing is posted to addNewRoom, so observers get
        // no result for such calls.
        if(parentPositionId.isBlank()){
            Logs.e("position id is blank")
            return
        }

        if(roomName.isBlank()){
            Logs.e("room name is blank")
            return
        }
        // The current room count is fetched first and passed into the create request as
        // it.data.count.
        PositionRepository.getInstance().queryRoomCount(parentPositionId)
            .flatMap {
                if (!it.isSuccess) {
                    // A failed count query carries its status forward as a PositionDbEntity
                    // response, so the chain keeps one type and the create request is skipped.
                    Flowable.just(ApiResponseWithJava.copyStatus<PositionDbEntity>(it))
                } else {
                    PositionRepository.getInstance().addNewRoom(roomName, parentPositionId, isDefault,it.data.count,background, regionTagId)
                }
            }
            .map {
                if (!it.isSuccess) {
                    ApiResponseWithJava.copyStatus<RoomsEntity>(it)
                } else {
                    // On success the posted RoomsEntity is built locally from the requested name
                    // and the icon chosen by isDefault, not read from the response data.
                    DefaultRoomUrl.defaultRoomIcon(isDefault).let { url ->
                        RoomsEntity().apply {
                            this.roomName = roomName
                            roomIcon = url
                        }
                    }.let { entity ->
                        ApiResponseWithJava.copyStatus(it, entity)
                    }
                }
            }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<RoomsEntity>>(this))
            .subscribe{
                // Only a successful create raises the cached count by one, for example from 3 to
                // 4.
                if(it.isSuccess) {
                    PositionManager.getInstance().getRoomCount(parentPositionId).also { count ->
                        PositionManager.getInstance().updateRoomCount(parentPositionId,count +1)
                    }
                }
                // Observers receive both successful and failed results.
                _addNewRoom.postValue(it)
            }

    }
}
