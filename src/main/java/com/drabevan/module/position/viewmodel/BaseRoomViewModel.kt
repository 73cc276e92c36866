/*
 * Loads a home's rooms through PositionRepository and publishes them in two forms: plain
 * RoomsEntity lists on homeRooms and PositionViewBean wrappers on homeRoomsForUI. getHomeRooms
 * works on the IO scheduler. It first turns each repository item into a RoomsEntity, then wraps
 * each one with buildFromRoom and hands the list to the afterWrap hook before posting. refresh
 * repeats the last getHomeRooms call with isRefresh set, while loadMore requests the next batch
 * and advances only the page counter that isFirstPage reads. Each subscription is bound to this
 * view model through AutoDisposeHelper.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import autodispose.AutoDisposeHelper
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.buildFromRoom
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.service.bean.RoomsEntity
import schedulers.IoScheduler

open class BaseRoomViewModel : BaseRefreshViewModel() {
    /**
     * Passed as the offset to loadMoreRooms; nothing in this class changes it, so it moves only
     * when set from outside.
     */
    var alreadyLoadCount = 0
    /**
     * Stored by getHomeRooms so refresh and loadMore reuse the same home.
     */
    var homeId = ""
    val homeRoomsForUI: MutableLiveData<ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<PositionViewBean<RoomsEntity>>>>()
    }
    private val _homeRooms: MutableLiveData<List<RoomsEntity>> by lazy {
        MutableLiveData<List<RoomsEntity>>()
    }
    val homeRooms: LiveData<List<RoomsEntity>> = _homeRooms
    private var page = 1

    fun getHomeRooms(homeId: String, isRefresh: Boolean = false) {
        this.homeId = homeId
        PositionRepository.getInstance().watchRoomTable(isRefresh, homeId, 300, 0)
            .subscribeOn(IoScheduler.io())
            .map { response ->
                val copyResponse = ApiResponseWithJava.copyStatus<List<RoomsEntity>>(response)
                // When the response has no data, homeRooms is not updated and copyResponse carries
                // only the copied status.
                response.data?.let { list ->
                    val roomsEntities = mutableListOf<RoomsEntity>()
                    list.forEach {
                        val roomsEntity = RoomsEntity()
                        roomsEntity.roomId = it.positionId
                        roomsEntity.roomName = it.positionName
                        roomsEntity.isDefault = it.isDefault
                        roomsEntity.createTime = it.savedTime
                        // A null background becomes an empty string, so the built RoomsEntity
                        // never holds null here.
                        roomsEntity.background = if (it.background == null) {
                            ""
                        } else {
                            it.background!!
                        }
                        roomsEntities.add(roomsEntity)
                    }
                    copyResponse.data = roomsEntities
                    // postValue is used because this map runs on the IO scheduler, not the main
                    // thread.
                    _homeRooms.postValue(roomsEntities)
                }
                return@map copyResponse
            }.map { response ->
                val positionViews = mutableListOf<PositionViewBean<RoomsEntity>>()
                val copyResponse = ApiResponseWithJava.copyStatus<List<PositionViewBean<RoomsEntity>>>(response)
                // Null data still produces an empty list, so homeRoomsForUI receives an empty list
                // instead of null and afterWrap still runs.
                response.data?.let { list ->
                    list.forEach {
                        val positionView = it.buildFromRoom()
                        positionViews.add(positionView)
                    }
                }
                // Called once per emission, after every room is wrapped and before the response is
                // posted.
                afterWrap(positionViews)
                copyResponse.data = positionViews
                copyResponse
            }.`as`(AutoDisposeHelper.bind(this))
            .subscribe { response ->
                homeRoomsForUI.postValue(response)
            }
    }

    /**
     * Does nothing by default; subclasses override it to act on the wrapped rooms.
     */
    open fun afterWrap(positionViews: List<PositionViewBean<RoomsEntity>>) {

    }

    override fun isFirstPage(): Boolean {
        return page == 1
    }

    override fun loadMore() {
        PositionRepository.getInstance().loadMoreRooms(homeId, alreadyLoadCount, 300)
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe { response ->
                if (response.isSuccess) {
                    // Only a successful load advances page, so isFirstPage stays true until one
                    // succeeds; the returned rooms are not used here.
                    page++
                }
            }
    }

    override fun refresh() {
        // Reuses the homeId from the last getHomeRooms call; page is left unchanged.
        getHomeRooms(homeId, true)
    }

}
