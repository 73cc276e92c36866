package com.drabevan.module.camera.melnovik.album

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.lock.entity.DeviceInfo
import kotlin.math.max
import vl.AutoDispose

/**
 * Holds the album filter state and loads pages of cloud album items per type set, in two
 * directions: onward from startIndex, or newer items (loadUpper) inserted at the head of the list.
 */
open class AlbumViewModel : BaseRefreshViewModel() {

    private var awsSpec: AwsSpec? = null
    var faceIdArray: LongArray? = null
    var faceGroupName: String? = null
    private var carIdArray: LongArray? = null

    var eventIdList: List<String>? = null

    /**
     * A stored null value means the lookup succeeded but returned no device, so that id is not
     * asked for again.
     */
    private val cacheDeviceInfos: MutableMap<String, DeviceInfo?> = mutableMapOf()

    val albumRepository = CameraAlbumRepository()
    val cameraRepository = CameraRepository()

    lateinit var currentType: MutableSet<Int> // 当前专辑类型
    lateinit var currentFilterType: MutableSet<Int> //在相册过滤界面选择的类型
    lateinit var did: String
    private lateinit var model: String
    lateinit var eventSelectedPackageTypeList: MutableSet<Int> // 人体、车形、人脸
    lateinit var eventSelectedColorList: MutableSet<String> // 颜色
    lateinit var eventSelectedDeviceTypeList: MutableSet<String>
    lateinit var eventSelectedRoomList: MutableSet<String> // 房间
    lateinit var aiSelectedTagIds: MutableSet<String> // 通用ai的tags
    lateinit var aiModelTypes: MutableList<VideoSubTag> // 通用ai的tags

    var currentSelectDateInMs: Long = 0L // 当前相册选择的日期时间戳
    var devicePrivateUrl: String? = null
    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? =
        null
    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? =
        null  //不同类型有数据日期
    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null

    lateinit var eventTypeColorMap: MutableMap<Int, TypeColorEntity> // 颜色情况

    val currentTypeLiveData = MutableLiveData<MutableSet<Int>>()
    val doRefreshLiveEvent = MutableLiveData<MutableSet<Int>>()  // 需要刷新的事件
    val currentPlayItemLiveData = MutableLiveData<ItemEntity<*>?>()
    private val isRefreshingLiveData = MutableLiveData<Boolean>()
    val currentSelectDateInMsLiveData = MutableLiveData<Long>()
    val eventTypeColorRespondLiveData = MutableLiveData<ApiResponseWithJava<*>?>() // 事件筛选条件颜色查询回调
    val existDateLiveEvent = MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>?>()
    val eventConditionQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>?>()

    private val perPageCount: Int

    open fun getDataFromCloud(
        typeSet: MutableSet<Int>,
        startTime: Long,
        endTime: Long,
        startIndex: Int,
        loadUpper: Boolean
    ) {
        val finalTypeSet = getFinalTypeSet(typeSet)
        // With no type left to query, the list is cleared and marked End without any request, so
        // observers still get an update.
        if (finalTypeSet.isEmpty()) {
            getAlbumListState(typeSet).apply {
                this.albumList.clear()
                this.alreadyLoad = 0
                this.loadMoreStateLiveData.value = LoadMoreStatus.End
            }
            notifyAlbumListUpdate(typeSet)
            return
        }
        // Defaults are empty rather than null; the stored ids are only sent when currentFilterType
        // contains 7 or 20.
        var currentFaceIdArray: LongArray? = LongArray(0)
        if (currentFilterType.contains(7)) {
            currentFaceIdArray = faceIdArray
        }
        var currentCarIdArray: LongArray? = LongArray(0)
        if (currentFilterType.contains(20)) {
            currentCarIdArray = carIdArray
        }

        var currentEventIdList: List<String>? = ArrayList()
        if (currentFilterType.contains(22)) {
            currentEventIdList = eventIdList
        }

        // ai事件：未选择tag时使用全部模型的tag
        val currentAiSelectedTagIds: Set<String> = if (currentFilterType.contains(9999)) {
            if (aiSelectedTagIds.isEmpty()) {
                aiModelTypes.map { it.tagId }.toSet()
            } else {
                aiSelectedTagIds
            }
        } else {
            mutableSetOf()
        }

        albumRepository
            .getRemoteVideoListWithTimeRange(
                did, model,
                finalTypeSet
                    .filter { it != 9999 } // subTags，这里无需传type
                    .toSet(),
                startTime,
                endTime,
                /* startIndex = */ startIndex,
                /* count = */ perPageCount,
                subTags = currentAiSelectedTagIds,
                objects = mergeArrays(currentFaceIdArray, currentCarIdArray),
                eventIdList = currentEventIdList?.toList(),
                queryNew = if (loadUpper) 1 else 0
            )
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                val albumListState = getAlbumListState(typeSet)
                if (response.isLoading()) {
                    // Only a first-page, downward load drives the refreshing indicator; paging in
                    // either direction leaves it alone.
                    if (startIndex == 0 && !loadUpper) {
                        isRefreshingLiveData().value = true
                    }
                } else {
                    if (response.isSuccess || response.isEmpty()) {
                        val data = response.data
                        // A fresh first page resets both counters, so newer-item paging starts
                        // again from this page.
                        if (startIndex == 0 && !loadUpper) {
                            albumListState.albumList.clear()
                            albumListState.alreadyLoad = 0
                            albumListState.upperAlreadyLoad = 0
                        }

                        // 更新awsSpec
                        updateAwsSpec(data)
                        updateFaceInfoMap(data.faceInfoList)
                        updateCarInfoMap(data.carInfoList)

                        val loadSize = response.data.size()

                        // A short page means no more pages, e.g. perPageCount 20 and 13 items
                        // returned gives End.
                        val loadStatus = if (loadSize < perPageCount) {
                            LoadMoreStatus.End
                        } else {
                            LoadMoreStatus.Complete
                        }
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = loadStatus
                        } else {
                            albumListState.loadMoreStateLiveData.value = loadStatus
                        }
                        if (loadUpper) {
                            albumListState.upperAlreadyLoad += loadSize
                        } else {
                            albumListState.alreadyLoad += loadSize
                        }
                        // A successful reply is turned into EMPTY when neither direction has
                        // loaded anything in total.
                        if (albumListState.alreadyLoad == 0 && albumListState.upperAlreadyLoad == 0) {
                            response.status = ApiResponseWithJava.Status.EMPTY
                        }
                        if (loadUpper) {
                            // Items are only added when an AwsSpec is available; without one the
                            // counters still advance but the list is unchanged.
                            getAwsSpec()?.let { awsSpec ->
                                val upperList = mutableListOf<ItemEntity<*>>()
                                // The reply is walked in reverse and then inserted as one block at
                                // index 0, so the last element of upperList lands next to the
                                // previous head.
                                data.fileList.reversed().forEach {
                                    // An item's own awsSpec is kept; the shared one only fills a
                                    // missing value.
                                    it.awsSpec ?: it.setAwsSpec(awsSpec)
                                    addItemData(upperList, it)
                                }
                                val lastUpperItem = upperList.lastOrNull()
                                lastUpperItem?.let {
                                    val firstOriginalItem = albumListState.albumList.firstOrNull()
                                    // When the previous head holds a Long and falls on the same
                                    // day as the new block's last gallery item, that head is
                                    // dropped so the day is not listed twice.
                                    if (lastUpperItem.userData is GalleryData && firstOriginalItem != null
                                        && firstOriginalItem.userData is Long && isSameDay(
                                            (lastUpperItem.userData as GalleryData).triggerTime,
                                            firstOriginalItem.userData as Long
                                        )
                                    ) {
                                        albumListState.albumList.removeAt(0)
                                    }
                                    albumListState.albumList.addAll(0, upperList)

                                    val firstOriginalGalleryItem =
                                        albumListState.albumList.firstOrNull { it.userData is GalleryData }
                                    if (firstOriginalGalleryItem != null && firstOriginalGalleryItem.userData is GalleryData) {
                                        // firstEndTime only moves later: triggerTime plus videoLen
                                        // times 1000, e.g. 1_000_000 + 12 * 1000 = 1_012_000,
                                        // unless the stored value is larger.
                                        albumListState.firstEndTime = max(
                                            (firstOriginalGalleryItem.userData as GalleryData).triggerTime + (firstOriginalGalleryItem.userData as GalleryData).videoLen * 1000,
                                            albumListState.firstEndTime
                                        )
                                    }
                                }
                            }
                        } else {
                            getAwsSpec()?.let { awsSpec ->
                                data.fileList.forEach {
                                    it.awsSpec ?: it.setAwsSpec(awsSpec)
                                    addItemData(albumListState.albumList, it)
                                }
                                val firstItem =
                                    albumListState.albumList.firstOrNull { it.userData is GalleryData }
                                if (firstItem != null && firstItem.userData is GalleryData) {
                                    albumListState.firstEndTime = max(
                                        (firstItem.userData as GalleryData).triggerTime + (firstItem.userData as GalleryData).videoLen * 1000,
                                        albumListState.firstEndTime
                                    )
                                }
                            }
                        }
                        notifyAlbumListUpdate(typeSet)
                    } else {
                        // On failure the list and counters are left as they were; only the
                        // direction's paging status changes.
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                        } else {
                            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                        }
                    }
                    // Cleared on success and on failure alike, matching the flag set on the
                    // loading response.
                    if (startIndex == 0 && !loadUpper) {
                        isRefreshingLiveData().value = false
                    }
                }
                // Every response, including the loading one, is forwarded, and selection mode is
                // left each time.
                albumListState.loadAlbumListRespondLiveData.value = response
                updateSelectMode(false)
            }, {
                val albumListState = getAlbumListState(typeSet)
                // A stream error only marks the requested direction as failed.
                if (loadUpper) {
                    albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                } else {
                    albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                }
            })
    }

    suspend fun getDeviceInfo(): DeviceInfo? {
        // A blank did gives null without a request.
        if (did.isEmpty()) {
            return null
        }
        return getDeviceInfoById(did)
    }

    suspend fun getDeviceInfoById(deviceId: String): DeviceInfo? {
        if (deviceId.isEmpty()) {
            return null
        }
        if (cacheDeviceInfos.containsKey(deviceId)) {
            return cacheDeviceInfos[deviceId]
        }
        // The id is sent as a one-element JSON array string, e.g. ["abc"].
        val res = cameraRepository.getDeviceInfo("[\"${deviceId}\"]")
        // Failed lookups are not cached, so the next call asks again.
        if (res.isSuccess) {
            val deviceInfo = res.data.firstOrNull()
            cacheDeviceInfos[deviceId] = deviceInfo
            return deviceInfo
        }
        return null
    }
}
