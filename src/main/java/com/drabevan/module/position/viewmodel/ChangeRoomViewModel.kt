/*
 * Backs a room-picker screen: it loads the rooms of a home, moves a device to a position, adds
 * rooms and fetches recommended rooms. Each call turns a PositionRepository Flowable into a value
 * posted to a LiveData that the UI observes, and AutoDispose ties every subscription to this view
 * model. loadRooms stores the id so that retry can repeat the load. A home id goes straight to
 * getHomeRooms, while a room id first resolves its parent home through queryHomeId. afterWrapRooms
 * then joins homeRoomsForUI with the mapped recommendations into one list of titles and rooms.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.entity.result.buildFromRoom
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import schedulers.IoScheduler
import io.reactivex.Flowable
import java.util.Collections
import com.uber.autodispose.AutoDispose

class ChangeRoomViewModel : BaseRoomViewModel() {
    /**
     * A blank did ends the call after logging. Otherwise the repository response is posted to
     * changeDevicePosition.
     */
    fun changeDevicePosition(did: String, positionId: String) {
        if (did.isBlank()) {
            Logs.e("did must not be null")
            return
        }
        if (positionId.isBlank()) {
            Logs.e("position id must not be null")
        }
        // The result arrives on the IO scheduler, so it is posted with postValue rather than set
        // on the main thread.
        PositionRepository.getInstance().changeDevicePosition(did, positionId)
                .observeOn(IoScheduler.scheduler())
                .map { response ->
                    response
                }
                .`as`(AutoDispose.autoDisposable(this)).subscribe {
                    changeDevicePosition.postValue(it)
                }
    }

    fun addNewRoom(positionId: String, name: String) {
        // The current room count is fetched first and passed as the last argument of addNewRoom.
        // If the count query fails, its status is copied into a response of the add-room type, so
        // the stream keeps a single result type.
        PositionRepository.getInstance().queryRoomCount(positionId).flatMap {
            if (it.isSuccess) {
                PositionRepository.getInstance().addNewRoom(name, positionId, false, it.data.count)
            } else {
                Flowable.just(ApiResponseWithJava.copyStatus(it))
            }
        }.map {
            // After a successful add, the room list for the same positionId is reloaded before the
            // result is posted, so the list and the add result both update.
            if (it.isSuccess) {
                loadRooms(positionId)
            }
            it
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            addNewRoom.postValue(it)
        }
    }

    /**
     * 修改设备房间 livedata
     */
    val changeDevicePosition by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val addNewRoom by lazy {
        MutableLiveData<ApiResponseWithJava<PositionDbEntity>>()
    }

    /**
     * Only an isShow of true (not null or false) inserts a home entry at index 0. That entry takes
     * its name from resources and its id from the current homeIdLiveData. The caller's list itself
     * is changed before block receives it.
     */
    fun insertHome(isShow: Boolean? = false, data: MutableList<Any>, block: (List<Any>)-> Unit) {
        if (isShow == true) {
            val homeBean = RoomsEntity()
            homeBean.roomName = getApp().getString(R.string.automation_template_position_home)
            homeBean.roomId = PositionManager.getInstance().homeIdLiveData.value
            data.add(0, homeBean.buildFromRoom())
        }
        block(data)
    }

    /**
     * 加载数据，传入的 positionId 可以是家也可以是房间
     */
    fun loadRooms(positionId: String) {
        this.positionId = positionId
        val positionType = PositionManager.getInstance().getPositionType(positionId)
        // Type 0 is handled as a home and type 1 as a room. Any other type triggers no load.
        when (positionType) {
            0 -> {
                /**
                 * 拿到家里的房间列表
                 */
                homeId = positionId
                getHomeRooms(homeId)
            }
            1 -> {
                /**
                 * 查询出房间的父辈家id
                 */
                queryHomeId(positionId)
            }
        }
    }

    private var positionId: String = ""

    /**
     * The parentPositionId of the first detail result becomes homeId, and that home's rooms are
     * then loaded. A success with empty data posts nothing. A failure copies its status into
     * homeRoomsForUI so the list shows the error.
     */
    public fun queryHomeId(positionId: String) {
        PositionRepository.getInstance().queryPositionDetail(Collections.singletonList(positionId))
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    if (it.isSuccess) {
                        if (it.data.isNotEmpty()) {
                            homeId = it.data.first().parentPositionId
                            getHomeRooms(homeId)
                        }
                    } else {
                        homeRoomsForUI.postValue(ApiResponseWithJava.copyStatus(it))
                    }
                }
    }


    fun fetchDevicePosInfo(did: String) {

        // This keeps the last entry whose did matches and whose position is a room, and emits an
        // empty string if none matches or data is null. For example, entries for home H, room R1
        // and room R2 give R2.
        PositionRepository.getInstance().fetchDevicePosInfo(did).map {
            return@map (it.data?.findLast {pos->
                TextUtils.equals(pos.did, did) && PositionManager.getInstance().getPositionType(pos.positionId) == 1
            }?.positionId)?:""
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            selectRoomId.postValue(it)
        }
    }

    /**
     * livedata，当前设备所属的 pos ID
     */
    var selectRoomId = MutableLiveData<String>()

    /**
     * 推荐房间
     */
    private val _recommendRooms by lazy {
        MutableLiveData<ApiResponseWithJava<List<RecommendRoomsEntity>>>()
    }

    /**
     * The raw response goes to _recommendRooms, which _recommendRoomsForUI maps for display.
     */
    fun queryRecommendRooms() {
        PositionRepository.getInstance().queryRecommendRooms()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    _recommendRooms.postValue(it)
                }

    }

    /**
     *  Transform pojo:[_recommendRooms], to ui pojo:[_recommendRoomsForUI]
     */
    private val _recommendRoomsForUI = _recommendRooms.map {
        // The status is kept, and each recommendation becomes a RoomsEntity carrying only its
        // name, its tagId as regionTagId, and its background. Null data gives an empty list.
        val recommendRooms = ApiResponseWithJava.copyStatus<List<PositionViewBean<RoomsEntity>>>(it)
        val afterWrapPositionViewBeans = mutableListOf<PositionViewBean<RoomsEntity>>()
        it.data?.forEach {entity ->
            afterWrapPositionViewBeans.add(RoomsEntity().apply {
                this.roomName = entity.roomName
                this.regionTagId = entity.tagId
                this.background = entity.background
            }.buildFromRoom())
        }
        recommendRooms.data = afterWrapPositionViewBeans
        return@map recommendRooms
    }

    /**
     *  Room Pojo + title:[房间]、[推荐的房间]，wrapped PositionViewBean<RoomsEntity>
     */
    val afterWrapRooms = homeRoomsForUI.zipLiveData(_recommendRoomsForUI).map { homeRoomsAndRecommendRoom ->
        val afterWrapRooms = mutableListOf<Any>()

        // Either half of the zipped pair can be null. The my-rooms title is added even then.
        val homeRoomsList = homeRoomsAndRecommendRoom.first
        val afterWrapHomeRooms = ApiResponseWithJava.copyStatus<List<Any>>(homeRoomsList)

        /**
         *  wrap home rooms
         */
        afterWrapRooms.add(getApp().getString(R.string.home_position_my_room))
        homeRoomsList?.data?.let {
            afterWrapRooms.addAll(it)
        }

        /**
         *  wrap recommended rooms
         */
        val recommendRooms: ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>? = homeRoomsAndRecommendRoom.second
        // Recommendations appear only when both halves exist and the home rooms loaded
        // successfully. If filtering leaves none, the recommended title is left out as well.
        if (recommendRooms != null && homeRoomsList != null) {
            if (homeRoomsList.isSuccess) {
                val sourcePositionViewBeans: List<PositionViewBean<RoomsEntity>>? = homeRoomsList.data
                val targetPositionViewBeans: List<PositionViewBean<RoomsEntity>>? = recommendRooms.data
                val recommendPositionsViewBean = filterDuplicatesRecommendRooms(sourcePositionViewBeans
                        ?: arrayListOf(), targetPositionViewBeans ?: arrayListOf())
                if (recommendPositionsViewBean.isNotEmpty()) {
                    afterWrapRooms.add(getApp().getString(R.string.home_position_recommened_room))
                    afterWrapRooms.addAll(recommendPositionsViewBean)
                }
            }
        }
        // The result keeps the home rooms' status. Its data mixes String titles with view beans,
        // hence List<Any>.
        afterWrapHomeRooms.data = afterWrapRooms
        afterWrapHomeRooms
    }

    /**
     * Drops recommended rooms whose trimmed name matches one of the existing rooms.
     */
    private fun filterDuplicatesRecommendRooms(sourcePositionViewBeans: List<PositionViewBean<RoomsEntity>>, targetPositionViewBeans: List<PositionViewBean<RoomsEntity>>): List<PositionViewBean<RoomsEntity>> {
        // With no existing rooms, every recommendation is returned unchanged. Otherwise a target
        // is kept only if no existing room has an equal trimmed name, and the comparison is
        // case-sensitive. For example, existing "Bedroom " with targets "Bedroom" and "Kitchen"
        // gives only "Kitchen". The check costs sources times targets comparisons.
        var dist = targetPositionViewBeans
        if (sourcePositionViewBeans.isNotEmpty()) {
            dist = if (targetPositionViewBeans.isNotEmpty()) {
                val results = mutableListOf<PositionViewBean<RoomsEntity>>()
                targetPositionViewBeans.forEach { target ->
                    val filterResult = sourcePositionViewBeans.filter {
                        TextUtils.equals(it.data.roomName.trim(), target.data.roomName.trim())
                    }
                    if (filterResult.isEmpty()) {
                        results.add(target)
                    }
                }
                results
            }else {
                mutableListOf()
            }
        }
        return dist
    }

    /**
     * Repeats loadRooms with the id stored by the most recent loadRooms call.
     */
    override fun retry() {
        loadRooms(positionId)
    }
}
