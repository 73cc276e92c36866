/*
 * Moves home and room position data between server requests, the local Room table reached through
 * PositionDao, and the in-memory home list held by PositionManager. Request methods build string
 * query maps or bodies and pass a resource object to createRequest, getting a Flowable back.
 * loadMoreHomes and loadMoreRooms then parse the JSON reply into PositionDbEntity rows and write
 * them to the database, and convertToHomeData turns stored entities back into HomeEntity objects
 * and refreshes PositionManager. Most local writes are submitted to AppUtils.diskIO() and wrapped
 * in a Room transaction. cleanInstance empties the table and resets the flag that stops
 * addDefaultHome from running twice.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.common.service.app.ITimeZone
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.PositionRoomDB
import com.drabevan.module.position.model.dao.PositionDao
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.SortBody
import com.drabevan.module.position.model.entity.request.SortRoomsBody
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.model.entity.result.RoomCountEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.evririo.melnovik.device.bean.Position
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import schedulers.IoScheduler
import io.reactivex.Flowable
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * 仓库类里面不能引用ViewModel
 */
@Suppress("MemberVisibilityCanBePrivate")
class PositionRepository private constructor() : BaseModel() {

    /**
     * Keys read from the JSON object returned by the home query in loadMoreHomes: the home array
     * and the total home count.
     */
    val HOMES = "homes"
    val HOME_COUNT = "homeCount"

    /**
     * Delegates.notNull makes a read before assignment throw IllegalStateException; init assigns
     * both fields before any method can use them.
     */
    var positionDao: PositionDao by Delegates.notNull()
    internal var database: PositionRoomDB by Delegates.notNull()

    init {
        // The database has to be opened first, because the DAO is taken from it on the next line.
        database = db(this, PositionRoomDB::class.java, "position.db")
        positionDao = database.positionDao()
    }

    /**
     * The private constructor is handed to SingletonHolder, so instances come only through the
     * companion. The AtomicBoolean lives in the companion, so it stays set across calls until
     * cleanInstance resets it.
     */
    companion object : SingletonHolder<PositionRepository>(::PositionRepository) {
        private const val PAGE_SIZE = 300
        private var hasAddDefaultHome = AtomicBoolean(false)
    }

    /**
     * 清理实例,清理Dao表的数据
     */
    fun cleanInstance() {
        // The table is cleared asynchronously, but the flag is reset at once. If diskIO() returns
        // null, the clear is skipped silently while the flag is still reset.
        AppUtils.diskIO()?.submit { positionDao.clearPositionTable() }
        hasAddDefaultHome.set(false)
    }

    /**
     * Asks the ARouter time zone service for the system zone. It falls back to
     * TimeZone.getDefault() when the service is missing, is not an ITimeZone, returns null, or the
     * lookup throws.
     */
    private fun getTimeZone(): TimeZone {
        var timeZone = TimeZone.getDefault()
        runCatching {
            val service = ARouter.getInstance().build("/timeZone/TimeZoneService").navigation()
            if (service != null && service is ITimeZone) {
                timeZone = service.systemTimeZone ?: TimeZone.getDefault()
            }
        }.onFailure {
            it.printStackTrace()
        }
        return timeZone
    }

    /**
     * 更新家庭时区
     */
    fun updatePositionTimezone(updatePositionBody: UpdatePositionBody): Flowable<ApiResponseWithJava<String>> {
        // positionId is always sent. The text fields are added only when non-empty, and
        // defaultSummer only when it is zero or above, so -1 leaves the key out and 0 sends "0".
        val query = HashMap<String, String>()
        query["positionId"] = updatePositionBody.positionId
        if (!TextUtils.isEmpty(updatePositionBody.locationId)) {
            query["locationId"] = updatePositionBody.locationId
        }
        if (!TextUtils.isEmpty(updatePositionBody.timeZone)) {
            query["timeZone"] = updatePositionBody.timeZone
        }
        if (!TextUtils.isEmpty(updatePositionBody.timeZoneCity)) {
            query["timeZoneCity"] = updatePositionBody.timeZoneCity
        }
        if (updatePositionBody.defaultSummer >= 0) {
            query["defaultSummer"] = updatePositionBody.defaultSummer.toString()
        }
        return createRequest {
            UpdatePositionTimezoneResource(it, this, query)
        }
    }

    /**
     * 查询某个家庭的房间
     * @param startIndex 开始位置
     * @param count 查多少
     * @param homeId home id
     */
    fun loadHomeRoomsInfo(startIndex: Int, count: Int, homeId: String): Flowable<ApiResponseWithJava<String>> {
        // The map returns each response unchanged, so the result emits exactly what queryRoomsInfo
        // emits.
        val queryRoomsInfo = queryRoomsInfo(startIndex, count, homeId)
        val loadHomeRoomsInfoMapper = queryRoomsInfo.map { response ->
            response
        }
        return loadHomeRoomsInfoMapper
    }

    /**
     * 查询某个home的房间
     *
     * @param startIndex 开始位置
     * @param size 个数
     * @param homeId 房间上级id
     * @param filterName 房间名
     */
    fun queryRoomsInfo(startIndex: Int, size: Int, homeId: String, filterName: String = ""): Flowable<ApiResponseWithJava<String>> {
        // With the default empty filterName, getQueryMap leaves the filterName key out.
        val query = getQueryMap(startIndex, size, homeId, filterName)
        return createRequest {
            QueryRoomsInfoResource(it, this, query)

        }
    }

    /**
     * 拼接请求数据
     */
    internal fun getQueryMap(startIndex: Int, size: Int, positionId: String = "", name: String = ""): HashMap<String, String> {
        // startIndex is always present. size is added only when above zero, and positionId is sent
        // under the key homeId. For example, (0, 20, "h1") gives startIndex=0, size=20, homeId=h1,
        // needDefaultRoom=false.
        val query = HashMap<String, String>()
        query["startIndex"] = startIndex.toString()
        if (size > 0)
            query["size"] = size.toString()
        if (!TextUtils.isEmpty(positionId))
            query["homeId"] = positionId
        if (!TextUtils.isEmpty(name))
            query["filterName"] = name
        query["needDefaultRoom"] = "false"
        return query
    }


    /**
     * 请求服务器，获取一定数量的家庭信息
     * @param startIndex 开始位置
     * @param size 请求个数
     */
    fun queryHomeInfo(startIndex: Int, size: Int): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            QueryHomeInfoResource(it, this, startIndex, size)
        }
    }

    /**
     * 保存信息到数据到本地数据库
     *
     * @param data 数据源
     * @param startIndex 开始位置
     */
    fun saveHomeInfo2DB(data: List<PositionEntity>, startIndex: Int) {
        // The DAO delete keyed on startIndex and the "home" type runs before the inserts in the
        // same transaction, so the delete and the new page commit or roll back together. This runs
        // on the calling thread, not on diskIO.
        database.runInTransaction {
            positionDao.deleteIndexOverByType(startIndex, "home")
            data.forEach { item ->
                item.positionDbEntity?.let {
                    positionDao.insert(it)
                }
                item.positionDbEntityList?.let {
                    if (it.isNotEmpty()) {
                        // Only the last room is checked. removeAt shortens the entity's own list,
                        // so callers holding the same PositionEntity (such as loadMoreHomes) also
                        // see the trailing default room removed.
                        if (it[it.lastIndex].isDefault) {
                            //如果默认房间在最后，删除最后一个
                            it.removeAt(it.lastIndex)
                        }
                        positionDao.insert(it)
                    }
                }
            }
        }
    }

    /**
     * 保存房间信息
     *
     * @param data 数据源
     * @param homeId 房间所属家庭id, 需要删除一部分时，根据此id来做筛选
     * @param startIndex 开始位置
     */
    fun saveRoomInfo2DB(data: List<PositionDbEntity>, homeId: String, startIndex: Int) {
        // Runs asynchronously, so the caller returns before the write. The delete by startIndex
        // and homeId runs even for an empty page, so an empty reply still clears the rows it
        // selects.
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.deleteIndexOverByParentId(startIndex, homeId)
                if (data.isNotEmpty()) {
                    positionDao.insert(data)
                }
            }
        }
    }

    /**
     * 保存房间信息
     *
     * @param data 数据源
     */
    fun saveRoomInfo2DB(data: List<PositionDbEntity>) {
        // Insert only, with no delete first; an empty list makes the transaction a no-op.
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                if (data.isNotEmpty()) {
                    positionDao.insert(data)
                }
            }
        }
    }

    /**
     * 解析返回数据
     */
    fun parseHomeString2POJO(jsonString: String): List<PositionEntity> {
        // Returns an empty list, never null, when the string is empty or parses to no homes; each
        // case is logged differently.
        val dataList = ArrayList<PositionEntity>()
        if (TextUtils.isEmpty(jsonString)) {
            Logs.d("response is empty")
            return dataList
        }
        val list = toList(jsonString, HomeEntity::class.java)
        if (list.isEmpty()) {
            Logs.d("home list is empty")
            return dataList
        }
        return parseHomeString2POJO(list)
    }

    /**
     * 解析返回数据
     */
    fun parseHomeString2POJO(homeEntityList: List<HomeEntity>): List<PositionEntity> {
        // PositionManager gets the raw home list before mapping starts. Each home becomes one
        // PositionEntity holding a "home" row plus "room" rows whose parentPositionId is the
        // home's id.
        PositionManager.getInstance().restoreCurrentSelection(homeEntityList)
        val dataList = ArrayList<PositionEntity>()
        homeEntityList.forEach {
            val position = PositionEntity()
            val home = PositionDbEntity()
            home.positionName = it.homeName
            home.timeZone = it.timeZone
            home.timeZoneRegion = it.timeZoneCity
            home.positionId = it.homeId
            home.option = it.option
            home.roomCount = it.roomCount
            home.type = "home"
            home.savedTime = it.createTime
            home.background = it.background
            home.permission = it.permission
            // The boolean owner flag is stored as 1 or 0; convertToHomeData reads it back by
            // comparing with 1.
            home.setOwner(if (it.isOwner) 1 else 0)
            home.shareCount = it.shareCount
            home.locationId = it.locationId
            home.shareId = it.shareId
            home.summerTimeZoneAutoSwitch = it.summerTimeZoneAutoSwitch
            home.projectTransfer = it.projectTransfer
            val roomsList = ArrayList<PositionDbEntity>()
            if (it.rooms.isNotEmpty()) {
                it.rooms.forEach { room ->
                    val data = PositionDbEntity()
                    data.type = "room"
                    data.positionName = room.roomName
                    data.positionId = room.roomId
                    data.isDefault = room.isDefault
                    data.parentPositionId = it.homeId
                    // Room rows built here take their description from the home's option field,
                    // while parseRoomString2POJO uses each room's roomDesc.
                    data.positionDescriptions = it.option
                    data.savedTime = room.createTime
                    data.background = room.background
                    roomsList.add(data)
                }
            }
            position.positionDbEntity = home
            position.positionDbEntityList = roomsList
            dataList.add(position)
        }
        return dataList
    }

    /**
     * 解析返回的房间数据
     *
     * @param positionId 家庭id
     */
    internal fun parseRoomString2POJO(positionId: String, response: String): List<PositionDbEntity> {
        // The positionId argument becomes the parentPositionId of every parsed room. An empty
        // response returns an empty list without parsing.
        val dataList = ArrayList<PositionDbEntity>()
        if (TextUtils.isEmpty(response)) {
            return dataList
        }
        val rooms = toList(response, RoomsEntity::class.java)
        rooms.forEach {
            val data = PositionDbEntity()
            data.type = "room"
            data.positionName = it.roomName
            data.positionId = it.roomId
            data.isDefault = it.isDefault
            data.parentPositionId = positionId
            data.positionDescriptions = it.roomDesc
            data.savedTime = it.createTime
            data.background = it.background
            dataList.add(data)
        }
        return dataList
    }

    /**
     * 将位置数据转换为家庭数据，并刷新PositionManager中的家庭列表
     */
    fun convertToHomeData(response: ApiResponseWithJava<List<PositionEntity>>): ApiResponseWithJava<List<HomeEntity>> {
        // The result starts as a copy of the input's status through copyStatus. A null
        // positionDbEntity is replaced by a blank entity, so that home gets default field values
        // instead of failing.
        val data = response.data
        val apiResponse = ApiResponseWithJava.copyStatus<List<HomeEntity>>(response)
        if (data != null) {
            val homeList = ArrayList<HomeEntity>()
            data.forEach { positionEntity ->
                val positionDbEntity = positionEntity.positionDbEntity ?: PositionDbEntity()
                val homeEntity = HomeEntity()
                homeEntity.homeId = positionDbEntity.positionId
                homeEntity.homeName = positionDbEntity.positionName
                homeEntity.roomCount = positionDbEntity.roomCount
                homeEntity.createTime = positionDbEntity.savedTime
                homeEntity.timeZone = positionDbEntity.timeZone ?: ""
                homeEntity.timeZoneCity = positionDbEntity.timeZoneRegion ?: ""
                homeEntity.background = positionDbEntity.background ?: ""
                // Null stored values map to fallbacks here: permission -1, shareCount 0, and empty
                // strings for text fields.
                homeEntity.permission = positionDbEntity.permission ?: -1
                homeEntity.shareCount = positionDbEntity.shareCount ?: 0
                homeEntity.shareId = positionDbEntity.shareId ?: ""
                homeEntity.isOwner = positionDbEntity.isOwner() == 1
                homeEntity.locationId = positionDbEntity.locationId ?: ""
                homeEntity.summerTimeZoneAutoSwitch = positionDbEntity.summerTimeZoneAutoSwitch
                homeEntity.projectTransfer = positionDbEntity.projectTransfer
                val roomList = ArrayList<RoomsEntity>()
                positionEntity.positionDbEntityList?.forEach { room ->
                    val roomsEntity = RoomsEntity()
                    roomsEntity.roomId = room.positionId
                    roomsEntity.roomName = room.positionName
                    roomsEntity.isDefault = room.isDefault
                    roomsEntity.createTime = room.savedTime
                    roomsEntity.background = room.background ?: ""
                    roomList.add(roomsEntity)
                }
                // 当前选中的家庭：同步缓存并切换默认时区
                if (homeEntity.homeId == PositionManager.getInstance().homeIdLiveData.value) {
                    PositionManager.getInstance().currentHome = homeEntity
                    TimeZone.setDefault(FormatUtils.getCurrentTZ(homeEntity.timeZone))
                }
                homeEntity.rooms = roomList
                homeList.add(homeEntity)
            }
            apiResponse.data = homeList
            // The manager's list is replaced only when data is non-null. A null input gives an
            // empty list in the response and leaves PositionManager's list as it was.
            PositionManager.getInstance().getHomeList().clear()
            PositionManager.getInstance().getHomeList().addAll(homeList)
        } else {
            apiResponse.data = ArrayList()
        }
        return apiResponse
    }

    /**
     * Returns the DAO's LiveData query for rows whose parent is homeId; Room updates it when the
     * table changes.
     */
    fun getRoomsByHomeId(homeId: String): LiveData<List<PositionDbEntity>> {
        return positionDao.getPositionListByParentId(homeId)
    }

    fun watchPositionTable(isFilterGUID: Boolean): Flowable<ApiResponseWithJava<List<PositionEntity>>> {
        return createRequest(WatchPositionTableFunction(isFilterGUID, this))
    }

    /**
     * Note the argument swap: index becomes startIndex and offset becomes size. For example,
     * watchRoomTable(false, "h1", 20, 0) queries startIndex=0, size=20.
     */
    fun watchRoomTable(isFilterGUID: Boolean, homeId: String, offset: Int, index: Int): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        val query = getQueryMap(index, offset, homeId)
        return createRequest(WatchRoomTableFunction(isFilterGUID, this, homeId, query))
    }

    /**
     * load more the home data
     * @param startIndex int
     * @param size int
     */
    fun loadMoreHomes(startIndex: Int, size: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>> {
        // observeOn moves the map below onto the IO scheduler, because it parses JSON and runs the
        // synchronous saveHomeInfo2DB transaction.
        val queryInfo = queryHomeInfo(startIndex, size).observeOn(IoScheduler.io())
        val response = queryInfo.map {
            val javaApiResponse = ApiResponseWithJava.copyStatus<Pair<Int, List<PositionEntity>>>(it)
            val data = it.data
            if (TextUtils.isEmpty(data)) {
                javaApiResponse.data = Pair(0, arrayListOf())
            } else {
                val json = toBean(data, JsonObject::class.java)
                // The homes array is turned back into a JSON string so the String overload of
                // parseHomeString2POJO can parse it.
                val homesString = json[HOMES].toString()
                val homeCount = json[HOME_COUNT].asInt
                val dataFactory = parseHomeString2POJO(homesString)
                saveHomeInfo2DB(dataFactory, startIndex)
                // The pair holds the server's total home count and the parsed page, after saving
                // has already trimmed any trailing default rooms.
                javaApiResponse.data = Pair(homeCount, dataFactory)
            }
            javaApiResponse
        }
        return response
    }

    /**
     * 获取某个家庭的部分房间
     * @param homeId 家庭id
     * @param startIndex int
     * @param size int
     */
    fun loadMoreRooms(homeId: String, startIndex: Int, size: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>> {
        val queryInfo = queryRoomsInfo(startIndex, size, homeId).observeOn(IoScheduler.io())
        // lastIndex never changes, so the first value of every emitted pair is -1.
        val lastIndex = -1
        val response = queryInfo.map {
            val javaApiResponse = ApiResponseWithJava.copyStatus<Pair<Int, List<PositionDbEntity>>>(it)
            val data = it.data
            if (TextUtils.isEmpty(data)) {
                javaApiResponse.data = Pair(lastIndex, arrayListOf())
            } else {
                val dataFactory = parseRoomString2POJO(homeId, data)
                // This save is asynchronous, unlike the home save, so the response can be emitted
                // before the rooms reach the database.
                saveRoomInfo2DB(dataFactory, homeId, startIndex)
                javaApiResponse.data = Pair(lastIndex, dataFactory)
            }
            javaApiResponse
        }
        return response
    }

    /**
     * 查询某些设备的位置信息
     *
     */
    fun fetchDevicePosInfo(did: String): Flowable<ApiResponseWithJava<List<Position>>> {
        var pairCode = did
        // A single trailing comma is dropped, so "a,b," becomes "a,b". The length check keeps a
        // lone "," unchanged.
        if (pairCode.endsWith(",") && pairCode.length > 1) {
            pairCode = pairCode.substring(0, pairCode.length - 1)
        }
        return createRequest {
            FetchDevicePosInfoResource(it, this, Ref.ObjectRef<String>().apply { element = pairCode })
        }
    }

    /**
     * 创建家庭时调用
     */
    fun addNewHome(position: PositionDbEntity): Flowable<ApiResponseWithJava<PositionDbEntity>> {
        // positionType is fixed at "1". options is sent as "0" only when summerTimeZoneAutoSwitch
        // is exactly 0; null or any other value leaves the key out.
        val query = HashMap<String, String>()
        val positionName = position.positionName
        query["positionName"] = positionName
        query["positionType"] = "1"
        val summerTimeZoneAutoSwitch = position.summerTimeZoneAutoSwitch
        if (summerTimeZoneAutoSwitch != null && summerTimeZoneAutoSwitch == 0) {
            query["options"] = "0"
        }
        val timeZone = position.timeZone
        query["timeZone"] = timeZone
        // Null background and locationId are sent as empty strings, while positionName and
        // timeZone are put in as they are.
        query["background"] = position.background ?: ""
        val locationId = position.locationId
        query["locationId"] = locationId ?: ""
        val apiResponseCallBack: Flowable<ApiResponseWithJava<PositionDbEntity>> = createRequest {
            AddNewHomeResource(it, this, position, query)
        }
        return apiResponseCallBack
    }

    /**
     * 添加房间，调用app服务器接口
     */
    fun addNewRoom(roomName: String, homeId: String, isDefault: Boolean, index: Int,
                   background: String = "", regionTagId: String = ""): Flowable<ApiResponseWithJava<PositionDbEntity>> {
        val query = HashMap<String, String>()
        query["parentPositionId"] = homeId
        query["positionName"] = roomName
        // isDefault goes over the wire as "1" or "0". Blank background and regionTagId are left
        // out rather than sent empty.
        query["isDefault"] = if (isDefault) "1" else "0"
        if (!background.isBlank()) {
            query["background"] = background
        }
        if (!regionTagId.isBlank()) {
            query["regionTagId"] = regionTagId
        }
        val apiResponseCallBack: Flowable<ApiResponseWithJava<PositionDbEntity>> =
            createRequest(AddNewRoomCallback(roomName, isDefault, homeId, background, this, index, query))
        return apiResponseCallBack
    }

    /**
     * 创建默认家庭，只会创建一次
     */
    internal fun addDefaultHome() {
        // Does nothing, and leaves the flag untouched, when the position service is not found.
        // compareAndSet lets only the first caller go ahead until cleanInstance resets the flag.
        Logs.d("call add default home")
        val positionService: ISupportPosition? =
            ARouter.getInstance().build("/position/PositionSupportService")
                .navigation() as? ISupportPosition
        if (positionService != null) {
            if (hasAddDefaultHome.compareAndSet(false, true)) {
                val position = PositionDbEntity()
                // The new home gets the current offset from getTimeZone and its name from a string
                // resource.
                position.timeZone = FormatUtils.getCurrentTimezoneOffset(getTimeZone())
                position.positionName = app.getString(R.string.home_default_home_name)
                // Success is ignored and errors are only printed. The flag was set before the
                // request, so a failed creation still blocks later attempts until it is reset.
                positionService.addNewHome(position).subscribeOn(IoScheduler.io()).subscribe({
                }, { it.printStackTrace() })
            } else {
                Logs.d("has add default home,no need add again")
            }
        }
    }

    /**
     * 删除服务器上的位置
     *
     * @param positionId
     */
    fun deletePosition(positionId: String): Flowable<ApiResponseWithJava<String>> {
        val querMap = HashMap<String, String>()
        // The query map gets the trimmed id, but the resource receives positionId untrimmed.
        querMap["positionId"] = positionId.trim()
        val createRequest: Flowable<ApiResponseWithJava<String>> = createRequest {
            DeletePositionResource(it, this, positionId, querMap)
        }
        return createRequest
    }

    /**
     * 删除本地数据库中的位置
     *
     * @param positionId
     */
    fun deletePositionFromDB(positionId: String) {
        // Builds an entity holding only the trimmed id and hands it to the DAO delete on the
        // diskIO executor.
        AppUtils.diskIO()?.submit {
            val position = PositionDbEntity()
            position.setPositionId(positionId.trim())
            positionDao.delete(position)
        }
    }

    /**
     * 删除本地数据库中的房间，并更新所属家庭的房间数
     * @param positionId String
     */
    fun deleteRoomFromDB(positionId: String, parentId: String, cnt: Int) {
        AppUtils.diskIO()?.submit {
            val roomInfo = PositionDbEntity()
            roomInfo.positionId = positionId.trim()
            database.runInTransaction {
                // The parent's room count is set to cnt and the room is deleted in one
                // transaction, so both changes commit or roll back together.
                positionDao.updateRoomCount(parentId.trim(), cnt)
                positionDao.delete(roomInfo)
            }
        }
    }

    /**
     * 更新家庭的locationId和时区
     *
     * @param homeId home id
     */
    fun updateLocationIdAndTimeZone(homeId: String, locationId: String, timeZone: String) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateLocationId(homeId, locationId)
                positionDao.updateTimeZone(homeId, timeZone)
            }
        }
    }

    /**
     * 排序家庭
     * @param homes List<HomeEntity>
     */
    fun sortHomes(homes: List<HomeEntity>): Flowable<ApiResponseWithJava<String>> {
        // Each home's index in the given list becomes its sort value, so list order is the order
        // sent. sortType is set to 1 here; sortRooms does not set it.
        val rooms = SortRoomsBody()
        val sortBodyList = ArrayList<SortBody>()
        homes.forEachIndexed { index, homeEntity ->
            sortBodyList.add(SortBody(homeEntity.homeId, index))
        }
        rooms.list = sortBodyList
        rooms.sortType = 1

        return createRequest {
            SortHomesResource(it, this, rooms)
        }
    }

    /**
     * 排序房间
     *
     */
    fun sortRooms(rooms: List<RoomsEntity>): Flowable<ApiResponseWithJava<String>> {
        // Same index-based order as sortHomes: room at position 0 gets 0, the next gets 1, and so
        // on.
        val sortRoomsBody = SortRoomsBody()
        val sortBodyList = ArrayList<SortBody>()
        rooms.forEachIndexed { index, roomsEntity ->
            sortBodyList.add(SortBody(roomsEntity.roomId, index))
        }
        sortRoomsBody.list = sortBodyList
        return createRequest {
            SortRoomsResource(it, this, sortRoomsBody)
        }
    }

    /**
     * 查询房间数
     *
     *
     * @param positionId String
     * @param count Int
     */
    fun queryRoomCount(positionId: String, count: Int = 1): Flowable<ApiResponseWithJava<RoomCountEntity>> {
        // Without a count argument, 1 is passed to the resource.
        return createRequest {
            QueryRoomCountResource(it, this, positionId, count)
        }
    }

    /**
     * 根据id来获取位置详情
     *
     * @param positionIds 位置id列表
     */
    fun queryPositionDetail(positionIds: List<String>): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        // Joins the ids with commas and removes the final comma, so ["a","b"] becomes "a,b". The
        // StringBuilder itself is passed on, not a String.
        val sb = StringBuilder()
        positionIds.forEach {
            sb.append(it).append(",")
        }
        val last = sb.length
        sb.replace(last - 1, last, "")
        return createRequest {
            QueryPositionDetailResource(it, this, sb)
        }
    }

    /**
     * 查询位置详情
     */
    fun watchPositionsDetailTable(positionIds: List<String>): Flowable<ApiResponseWithJava<List<PositionDbEntity>>> {
        // Builds the same comma-joined id string as queryPositionDetail, and also passes the
        // original id list to the resource.
        val sb = StringBuilder()
        positionIds.forEach {
            sb.append(it).append(",")
        }
        val last = sb.length
        sb.replace(last - 1, last, "")
        return createRequest {
            WatchPositionsDetailTableResource(it, this, sb, positionIds)
        }
    }

    /**
     * 检查位置是否存在
     * @param body
     */
    fun checkPosExist(body: CheckPosBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            CheckPosExistResource(it, this, body)
        }
    }

    /**
     * 查询推荐房间
     * @param subjectId String?
     */
    fun queryRecommendRooms(subjectId: String? = null): Flowable<ApiResponseWithJava<List<RecommendRoomsEntity>>> {
        return createRequest {
            QueryRecommendRoomsResource(it, this, subjectId)
        }
    }

    /**
     * 查询软感应状态
     */
    fun querySoftSensing(positionId: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            val option = HashMap<String, String>()
            option["roomId"] = positionId
            QuerySoftSensingResource(it, this, positionId)
        }
    }

    /**
     * 修改设备的位置信息
     */
    fun changeDevicePosition(did: String, positionId: String): Flowable<ApiResponseWithJava<String>> {
        // Splits the device id string on commas without trimming, so "a, b" yields "a" and " b".
        val split = did.split(",")
        return createRequest {
            ChangeDevicePositionResource(it, this, positionId, split)
        }
    }

    /**
     * 修改家庭信息
     */
    fun updatePositionInfo(positionId: String, positionName: String): Flowable<ApiResponseWithJava<String>> {
        // The map holds the id and new name, and both are also passed to the resource separately.
        val option = HashMap<String, String>()
        option["positionId"] = positionId
        option["positionName"] = positionName
        return createRequest {
            UpdatePositionInfoResource(it, this, positionId, positionName, option)
        }
    }

    /**
     * 修改房间信息
     */
    fun updatePositionDB(positionId: String, positionName: String) {
        // Renames the stored row asynchronously; if diskIO() returns null, the update is skipped.
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.update(positionId, positionName)
            }
        }
    }

    /**
     * Stores the summer time auto-switch value asynchronously inside a transaction, like the other
     * local updates.
     */
    fun updateTimeZoneAutoSwitch(positionId: String, summerTimeZoneAutoSwitch: Int) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateTimeZoneAutoSwitch(positionId, summerTimeZoneAutoSwitch)
            }
        }
    }

    /**
     * Zone and city are written in one transaction, so a reader never sees one changed without the
     * other.
     */
    fun updateTimeZoneDB(homeId: String, timeZone: String, timeZoneCity: String) {
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateTimeZone(homeId, timeZone)
                positionDao.updateTimeZoneCity(homeId, timeZoneCity)
            }
        }
    }

}
