/*
 * Declares the contract callers obtain through ARouter for the current home, room and panel
 * selection, plus lookups and paged queries over them. Selection is held as current home, position
 * and room values. Observers read it as LiveData, and it changes only through the setters,
 * setCurrentPosition overloads and remove methods. Requests return Flowable streams, so nothing is
 * fetched until a caller subscribes.
 */
package com.drabevan.api.position

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.PanelEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import io.reactivex.Flowable

/**
 * ARouter provider that declares both the current home and room state and home, room and panel
 * requests. Plain getters return a value directly, while the Flowable methods return wrapped results.
 */
interface ISupportPosition : IProvider {

    fun addNewHome(item: PositionDbEntity): Flowable<HomeEntity?>
    /**
     * Unlike most requests here, this emits a bare String rather than an ApiResponseWithJava
     * wrapper, so callers get no response envelope to check.
     */
    fun addNewRoom(homeId: String, positionName: String, isAdmin: Boolean, iconId: Int, extra: String): Flowable<String>
    fun getRoomList(homeId: String): MutableList<RoomsEntity>
    fun getRoomIdListInThisHome(homeId: String): MutableList<String>
    fun queryRoomCount(homeId: String): Flowable<ApiResponseWithJava<Int>>
    fun queryRoomsInfo(homeId: String, page: Int, size: Int): Flowable<ApiResponseWithJava<String>>
    /**
     * Same query as the three-argument overload, but it also forwards an extra string.
     */
    fun queryRoomsInfo(homeId: String, page: Int, size: Int, extra: String): Flowable<ApiResponseWithJava<String>>
    fun initPositionFromSP()
    fun saveCurrentPosition2SP(onFinish: () -> Unit)
    /**
     * Each emission pairs an Int with one page of PositionEntity values; convert2HomeEntity
     * accepts that same list type to produce HomeEntity objects.
     */
    fun watchHomes(page: Int, size: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>>
    fun watchRooms(homeId: String, page: Int, size: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>>
    fun queryAllPanel(): Flowable<ApiResponseWithJava<String>>
    fun addPanel(homeId: String, panelName: String): Flowable<ApiResponseWithJava<String>>
    fun updatePanel(panelId: String, panelName: String, extra: String): Flowable<ApiResponseWithJava<String>>
    fun deletePanel(panelId: String): Flowable<ApiResponseWithJava<String>>
    fun checkPosExist(id: List<String>, name: List<String>): Flowable<ApiResponseWithJava<String>>
    fun getRecommendRooms(): Flowable<ApiResponseWithJava<String>>
    fun convert2HomeEntity(entities: List<PositionEntity>): List<HomeEntity>
    var currentHome: HomeEntity?
    var currentPositionName: String

    fun setPanelEntityList(panelEntityList: List<PanelEntity>?)

    /**
     * Kotlin applies interface default arguments to calls made through the interface type, so
     * omitting immediately passes true. The list inside the wrapper may be null.
     */
    fun startWatchPositionTable(immediately: Boolean = true): Flowable<ApiResponseWithJava<MutableList<HomeEntity>?>>

    fun getHomeInfoByRoomId(positionId: String): HomeEntity?
    fun getHomeByID(homeId: String): HomeEntity?
    fun getRoomInfoByRoomId(positionId: String): RoomsEntity?
    fun getPositionTypeById(positionId: String): String
    /**
     * Accepts a null id, unlike getPositionTypeById, and answers with an Int type instead of a
     * String.
     */
    fun getTypeByPositionID(id: String?): Int
    // selected Home Entity getter
    fun getTempSelectedHome(): HomeEntity?
    var currentServicePositionName: String
    val currentServicePositionType: Int
    val currentServicePosition: String
    //homeId getter
    fun getHomeId(positionId: String): String
    //请求panel列表
    val panelEntityList:MutableList<PanelEntity>
    /**
     * Read-only LiveData, so callers cannot post to it and must go through setCurrentHomeId.
     */
    val currentHomeId: LiveData<String>
    fun homeIdChanged(): ProtectedUnPeekLiveData<Int>
    //setCurrentHomeId
    fun setCurrentHomeId(homeId: String)
    fun removeCurrentPositionNameFromSp()
    //hasMoreHome
    fun hasMoreHome(): Boolean

    //邀请弹窗
    fun showInviteDialog(context: Fragment?, home: HomeEntity?, requestType: Int)

    fun isCurrentHomeAdmin(): Boolean
    fun isCurrentTempHomeAdmin(): Boolean

    val currentPosition: LiveData<String?>
    fun setCurrentPosition(positionId: String)

    fun signOutWithSave2SP()
    fun deletePositionCallback(): LiveData<String>

    /**
     * Selects a home and optional room together; the caller's lambda is handed a Bundle and
     * returns nothing.
     */
    fun setCurrentPosition(
        home: HomeEntity,
        roomsEntity: RoomsEntity?,
        bundle: (bundle: Bundle) -> Unit
    )

    fun removeCurrentHomeFromSp()
    fun removeCurrentPositionFromSp()
    /**
     * homeData may be null; the action lambda receives an Int index and returns Unit.
     */
    fun adjustCurrentPosition(
        homeData: List<HomeEntity>?,
        action: (index: Int) -> (Unit)
    )

    fun removeHomeFromMemory(homeId: String)
    fun removeRoomFromMemory(roomId: String)
    fun removeFavoriteFromMemory(favoriteId: String)
    fun saveFavoritePosition(homeId: String)
    fun saveFavoritePositionWithSP(homeId: String)
    val currentRoomId:String
    val currentRoom:RoomsEntity?
    val currentHomeTimeZone:String
    val currentHomeLiveData: LiveData<HomeEntity?>
    val currentPositionType:Int
    /**
     * One of the few mutable properties, so any caller can overwrite the count directly.
     */
    var homeCount: Int
    /**
     * Declared val but typed MutableList, so callers can still add to or remove from the returned
     * list.
     */
    val homeData:MutableList<HomeEntity>
    /**
     * Unlike startWatchPositionTable, immediately has no default here and must always be passed.
     */
    fun startWatchRoomTable(immediately: Boolean, homeId: String, current: Int, pageSize:Int): Flowable<ApiResponseWithJava<String>>
    fun loadHomeRoomsInfo(page: Int, pageSize:Int, homeId: String): Flowable<ApiResponseWithJava<String>>
    fun resetData()

    fun cleanInstance ()
}
