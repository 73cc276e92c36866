package com.drabevan.module.camera.melnovik.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.uber.autodispose.AutoDispose
import java.util.concurrent.TimeUnit

class AlbumViewModel : BaseRefreshViewModel() {
    private val albumRepository = CameraAlbumRepository()
    private val cameraRepository = CameraRepository()

    var albumConfigEntity: AlbumConfigEntity? = null

    private var multiChoiceAlbumListState = AlbumListState()

    /**
     * The keys are sets of type values, so lookups match by set contents.
     */
    private var typeToListMap: HashMap<@JvmSuppressWildcards Set<Int>, AlbumListState> =
        hashMapOf()

    var currentType: Set<Int> = emptySet()
    var currentFilterType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentFilterTypeLiveData.setValue(value)
        }

    var currentSelectDateInMs = -1L
        set(value) {
            val oldValue = field
            field = value
            // Assigning the same date again does nothing, so there is no repeated reload.
            if (oldValue != field) {
                currentSelectDateInMsLiveData.setValue(value)
                refreshByCurrentSelectDateInMs()
            }
        }

    var faceIdArray: LongArray? = null

    var eventSelectedRoomList: MutableSet<String> = HashSet()
    var eventSelectedDeviceTypeList: MutableSet<String> = HashSet()
    var eventSelectedColorList: MutableSet<String> = HashSet()

    lateinit var aiSelectedTagIds: Set<String>

    var carIdArray: LongArray? = null

    var carGroupName: String? = null

    private var eventIdList: List<String>? = null

    var carLimitEntity: LimitEntity? = null
        set(value) {
            field = value
            carLimitLiveData.setValue(value)
        }
    private val carLimitLiveData = MutableLiveData<LimitEntity>()

    private val currentFilterTypeLiveData = MutableLiveData<Set<Int>>()


    private val vasHomeOpenStatusLiveData = MutableLiveData<VasHomeOpenStatus?>()
    /**
     * After one successful query the result is cached for the life of this ViewModel. On failure
     * the cached value is returned, which is null here.
     */
    suspend fun queryVasHomeOpenStatus(): VasHomeOpenStatus? {
        vasHomeOpenStatusLiveData.value?.let {
            return it
        }
        val homeId = currentHomeId
        val resp = cameraRepository.queryVasHomeOpenStatus(homeId)
        return if (resp.isSuccess) {
            vasHomeOpenStatusLiveData.postValue(resp.data)
            resp.data
        } else vasHomeOpenStatusLiveData.value
    }

    var carInfoMap: Map<Long, CarInfo>

    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
        set(value) {
            field = value
            // postValue lets this be assigned from a background thread. Observers see it on the
            // main thread later.
            carIdQueryRespondLiveData.postValue(value)
        }

    private val carIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>?>()

    private var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? =
        null

    lateinit var aiModelTypes: List<VideoSubTag>
    private lateinit var did: String
    private lateinit var model: String
    private val currentSelectDateInMsLiveData = MutableLiveData<Long>()
    private val perPageCount: Int

    fun refreshByCurrentSelectDateInMs() {
        multiChoiceAlbumListState.loadMoreStateLiveData
            .setValue(LoadMoreStatus.Complete)
        multiChoiceAlbumListState.upperLoadMoreStateLiveData
            .setValue(LoadMoreStatus.Complete)
        multiChoiceAlbumListState.albumList = ArrayList()
        multiChoiceAlbumListState.needRefresh = true

        // The current type is reloaded at once below. Cached lists for other types are emptied and
        // flagged so they reload when shown next.
        typeToListMap.forEach { (key, value) ->
            if (key != currentType) {
                value.albumList = ArrayList()
                value.needRefresh = true
            }
        }
        this.refresh(null, currentType)
    }

    fun refresh(activity: Activity?, typeList: Set<Int>) {
        val albumListState = getAlbumListState(typeList)
        albumListState.albumList.clear()
        albumListState.albumList = albumListState.albumList

        val currentTimeInMs = System.currentTimeMillis()

        albumListState.upperEndTime = currentTimeInMs

        // -1 means no date is selected, so paging starts at now. Otherwise it starts 1 ms after
        // the selected timestamp, so that instant is included when paging downward.
        albumListState.upperStartTime =
            if (currentSelectDateInMs == -1L) currentTimeInMs else (currentSelectDateInMs + 1)
        // A selected date in the future would put the start after now. Raising the end keeps the
        // range from going backwards: now 1000 and a selected 1500 gives start 1501 and end 1501.
        if (albumListState.upperStartTime > albumListState.upperEndTime) {
            albumListState.upperEndTime = albumListState.upperStartTime
        }

        albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Complete)
        albumListState.upperLoadMoreStateLiveData.setValue(LoadMoreStatus.Complete)
        albumListState.firstEndTime = albumListState.upperStartTime
        albumListState.lowerEndTime = albumListState.upperStartTime
        // The lower bound is the storage window. For example, 7 storage days sets it to now minus
        // 604,800,000 ms.
        albumListState.lowerStartTime =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AlbumStartUtils.albumGetStorageDay())
        if (isLocalDataType(typeList)) {
            getDataFromLocal(
                activity,
                typeList,
                albumListState.lowerStartTime,
                albumListState.lowerEndTime,
                0
            )
        } else {
            eventIdList = null
            // Filtering runs only when a room, colour or device type is selected. With none
            // selected, eventIdList stays null rather than becoming an empty list.
            eventConditionResponseWithJava?.data?.takeIf { eventSelectedRoomList.isNotEmpty() || eventSelectedColorList.isNotEmpty() || eventSelectedDeviceTypeList.isNotEmpty() }
                ?.filter { entity ->
                    var result = eventSelectedDeviceTypeList.isEmpty()
                    // The device-type test passes if any one condition's category is selected.
                    // With no device types selected it always passes. If the condition list is
                    // null while types are selected, it fails.
                    entity.appDeviceTypeConditionDTOList?.forEach { dto ->
                        if (eventSelectedDeviceTypeList.isNotEmpty() && !eventSelectedDeviceTypeList.contains(
                                dto.categoryValue
                            )
                        ) {
                            return@forEach
                        }
                        result = true
                    }
                    // Room and colour each pass when nothing is selected for them. An event must
                    // pass all three tests to keep its id.
                    if (result && (eventSelectedRoomList.isEmpty() || eventSelectedRoomList.contains(
                            entity.positionId
                        ))
                    ) {
                        result && (eventSelectedColorList.isEmpty() || eventSelectedColorList.contains(
                            entity.color
                        ))
                    } else false

                }?.map { eventCondition ->
                    eventCondition.eventId
                }?.filterNotNull()
                ?.let {
                    eventIdList = it
                }
            // The face and car lookup runs only when one of those id filters is set. Otherwise
            // only the event type and colour data is fetched before loading.
            if (faceIdArray == null && carIdArray == null) {
                queryEventTypeColor {
                    getDataFromCloud(
                        typeList,
                        albumListState.lowerStartTime,
                        albumListState.lowerEndTime,
                        0
                    )
                }
            } else {
                queryFaceAndCarAndEventTypeColorInfo {
                    getDataFromCloud(
                        typeList,
                        albumListState.lowerStartTime,
                        albumListState.lowerEndTime,
                        0
                    )
                }
            }
        }
    }

    fun queryPrivateUrl() {
        albumRepository.getDevicePrivateUrl(model).`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                if (response.isLoading) {
                    return@subscribe
                }
                if (response.isSuccess) {
                    this.devicePrivateUrl = response.data
                }

            }, {
            })
    }

    fun refreshToken(currentSelectAlbum: Long) =
        albumRepository.getRemoteVideoListWithTimeRange(
            did,
            model,
            setOf(
                0
            ),
            currentSelectAlbum - 1,
            currentSelectAlbum + 1,
            0,
            perPageCount
        ).doOnNext {
            if (it.isLoading) {
                return@doOnNext
            }
            if (it.isSuccess) {
                checkForLimit(this, AlbumConst.VIDEO, TimeType.DAY_TASK_TIME)
            }
        }.`as`(AutoDispose.autoDisposable(this))

    /**
     * 删除设备人脸
     */
    fun removeFaceFromDevice(faceId: Long) {
        albumRepository.removeDeviceFace(
            did,
            arrayOf(
                faceId
            )
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                getRemoveFaceFromDeviceLiveData().postValue(it)
                if (it.isSuccess && faceIdArray != null) {
                    // The removed id is dropped from the active face filter before reloading, so
                    // the list no longer asks for it.
                    faceIdArray = faceIdArray?.filter { f -> f != faceId }?.toLongArray()
                    refresh(null, currentType)
                }
            }
    }

    /**
     * 删除设备车型
     */
    fun removeCarFromDevice(carId:Long) {
        albumRepository.removeDeviceCar(
            did,
            arrayOf(
                carId
            )
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Car removal results go to the same LiveData as face removal.
                getRemoveFaceFromDeviceLiveData().postValue(it)
                if (it.isSuccess && carIdArray != null) {
                    carIdArray = carIdArray?.filter { f -> f != carId }?.toLongArray()
                    refresh(null, currentType)
                }
            }
    }

    companion object


}
