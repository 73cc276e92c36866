package com.drabevan.module.camera.melnovik.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.uber.autodispose.AutoDispose

class AlbumViewModel : BaseRefreshViewModel() {
    // 未命名车的类型值
    private var NoName = 0
    var carGroupName: String? = null
    var carIdArray: LongArray? = null
    var devicePrivateUrl: String? = null
    var isShowLandscape = false
    var typeToListMap = HashMap<Set<Int>, AlbumListState>()

    /**
     * 有名字的车栏分组信息
     * key 为车名
     * value 为名字相同的车
     */
    var hasNameCarGroupMap: MutableMap<String, MutableList<CarInfo>> = mutableMapOf()

    /**
     * 未命名的车栏列表
     */
    var noNameCarGroup: MutableList<CarInfo> = mutableListOf()

    var carInfoMap: MutableMap<Long, CarInfo> = mutableMapOf()

    var faceInfoMap: MutableMap<Long, FaceInfo> = mutableMapOf()
    var homeFaceInfoMap: MutableMap<Long, FaceInfo> = mutableMapOf()
    var hasNameFaceGroupMap: MutableMap<String, MutableList<FaceInfo>> = mutableMapOf()
    var noNameFaceGroup: MutableList<FaceInfo> = mutableListOf()
    var faceGroupName: String? = null
    var faceIdArray: LongArray? = null

    private val albumRepository = CameraAlbumRepository()
    var did = ""
    var model = ""

    var isGroupType = false
    var tabList: List<TabEntity> = emptyList()
    var eventIdList: List<String>? = null
    var multiChoiceMode = false
    var multiChoiceAlbumListState = AlbumListState()
    var firstRefresh = false

    var isShared = false // 标记是否共享设备

    val currentTypeLiveData = MutableLiveData<Set<Int>>()
    val currentPlayItemLiveData = MutableLiveData<ItemEntity<*>>()
    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()
    val eventTypeColorRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    val faceIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    val existDateLiveEvent = MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>>()
    val eventConditionQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()
    var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()

    var eventSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()
    var eventSelectedRoomList: MutableSet<String> = mutableSetOf()
    var eventSelectedDeviceTypeList: MutableSet<String> = mutableSetOf()
    var eventSelectedColorList: MutableSet<String> = mutableSetOf()
    var filterSelectedMap: MutableMap<String, Any> = mutableMapOf()
    var eventTypeColorMap: MutableMap<Int, TypeColorEntity> = mutableMapOf()

    var currentType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }

    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
        set(value) {
            field = value
            eventConditionQueryRespondLiveData.value = value
        }

    /**
     * 请求成功时按事件类型缓存颜色信息
     */
    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
        set(value) {
            field = value
            // Colours are merged into the map only on success and old entries are never cleared,
            // so a failed request keeps the previous colours.
            if (value != null && value.isSuccess) {
                value.data.forEach {
                    if (it.videoEventType != null) {
                        eventTypeColorMap[it.videoEventType] = it
                    }
                }
            }
            // postValue lets this setter run off the main thread; the setters that use value must
            // run on the main thread.
            eventTypeColorRespondLiveData.postValue(value)
        }

    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
        set(value) {
            field = value
            existDateLiveEvent.postValue(value)
        }

    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
        set(value) {
            field = value
            faceIdQueryRespondLiveData.postValue(value)
        }

    var faceLimitEntity: FamilyLimitEntity? = null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }

    /**
     * 设置当前播放的 item，并将对应类型的列表重置为仅含该 item
     */
    fun setItemWithType(activity: Activity?, typeList: Set<Int>, item: ItemEntity<*>) {
        // The state for typeList is looked up before the play item changes, and its list becomes
        // just this item.
        val state = getAlbumListState(typeList)
        currentPlayItemLiveData.value = item
        updateCurrentType(activity, typeList)
        state.albumList = mutableListOf(item)
        // Kept at 1 to match the one-item list set above.
        state.alreadyLoad = 1
    }

    /**
     * 删除相关页面除了直接更新是需要做的操作
     * 每个页面的刷新方式不一，不统一调用刷新接口，仅更新列表数据，并自行数据刷新
     * 处理方式 remove item value -> remove
     */
    fun updateAlbumListAfterDelete(typeSet: Set<Int>, list: List<ItemEntity<*>>){
        // Items are matched by userData, so every item in the list whose userData is one of these
        // is removed.
        val deleteResourceIdList = list.map { it.userData }
        val state = getAlbumListState(typeSet)
        val resultIterator = state.albumList.iterator()
        while (resultIterator.hasNext()) {
            if (deleteResourceIdList.contains(resultIterator.next().userData)) {
                resultIterator.remove()
            }
        }
        // Drops by the number of items passed in, not by how many were found in the list.
        state.alreadyLoad -= list.size
        notifyAlbumListUpdate(typeSet)
    }

    /**
     * 更新CarInfo
     */
    fun updateCarInfoMapByFaceList(carInfoList: List<CarInfo>) {
        // All three collections are rebuilt from carInfoList alone, so cars not in it drop out of
        // every group.
        carInfoMap.clear()
        noNameCarGroup.clear()
        hasNameCarGroupMap.clear()
        carInfoList.forEach {
            carInfoMap[it.carId] = it
            // Any type other than NoName is grouped by car name.
            if (it.type != NoName) {
                var sameLpnCarInfoList = hasNameCarGroupMap[it.carName]
                if (sameLpnCarInfoList == null) {
                    sameLpnCarInfoList = arrayListOf()
                    it.carName?.let { carName ->
                        hasNameCarGroupMap[carName] = sameLpnCarInfoList
                    }
                }
                sameLpnCarInfoList.add(it)
            } else {
                noNameCarGroup.add(it)
            }
        }

        //没有车分组名字时，根据第一个carId填充
        if (carGroupName == null && isGroupType && carIdArray != null) {
            carIdArray?.apply {
                firstOrNull()?.let {
                    if (carInfoMap[it] != null && carInfoMap[it]?.type == 1) {
                        carGroupName = carInfoMap[it]?.carName
                    }
                }
            }
        }

        //有分组名字时，根据名字反向取carId列表
        if (carGroupName != null && isGroupType) {
            // Ids are rebuilt from the group name, so cars renamed to it join the group; no match
            // gives an empty array.
            val list = carInfoList.filter { carInfoBean ->
                carInfoBean.carName == carGroupName && carInfoBean.type == 1
            }
            val idArray = mutableListOf<Long>()
            list.forEach {
                idArray.add(it.carId)
            }
            carIdArray = idArray.toLongArray()
        }
    }


    /**
     * 更新车名
     */
    fun updateCurrentCarName(newCarName: String, carId: Long?) {
        // A given carId wins over the group's ids.
        val idArray = carIdArray ?: longArrayOf(0)
        val finalIdArray = if(carId != null) longArrayOf(carId) else idArray
        albumRepository.updateCarName(did, finalIdArray, newCarName)
            .`as`(AutoDispose.autoDisposable(this)).subscribe {
                if (it.isSuccess) {
                    // Without a group there is nothing local to patch, so car info is queried
                    // again.
                    if (carIdArray == null) {
                        queryCarInfo()
                    } else {
                        carIdArray?.run{
                            //更新本地数据
                            if (carGroupName != newCarName) {
                                if (carId != null) {
                                    // A one-car group follows the new name; in a larger group the
                                    // renamed car leaves, so its id is dropped.
                                    if (carIdArray?.size == 1) {
                                        carGroupName = newCarName
                                    } else {
                                        carIdArray = carIdArray?.filter { carValueId ->
                                            carValueId != carId
                                        }?.toLongArray()
                                    }
                                } else {
                                    carGroupName = newCarName
                                }
                            }

                            //更新内存数据列表中所有的carName值
                            if (carId == null) {
                                // Here this is the group's id array, so every car in the group is
                                // renamed and marked type 1.
                                this.forEach {
                                    val carInfo = carInfoMap[it]
                                    carInfo?.carName = newCarName
                                    carInfo?.type = 1
                                }
                            } else {
                                val carInfo = carInfoMap[carId]
                                carInfo?.carName = newCarName
                                carInfo?.type = 1
                            }
                            // Reloads the list for the current type so it shows the new name.
                            refresh(null, currentType)
                        }

                    }
                }
            }
    }
}
