/*
 * Holds the state behind a camera album screen: lists of cloud clips or local files for each set
 * of type ids, their paging windows, the face, car and event filters, row selection and deletion.
 * getAlbumListState maps each type set to an AlbumListState in typeToListMap, or to the single
 * multiChoiceAlbumListState while multiChoiceMode is on, and every load, delete and lookup goes
 * through it. refresh resets a state's time windows and loads its first page through
 * getDataFromCloud or getDataFromLocal, and loadMore pages further using the counters those loads
 * keep. Loaded rows are split into days by title rows of type 1 holding a day start, and deletion,
 * selection checks and next-item lookups walk those sections. Results reach the screen through
 * LiveData fields, Rx subscriptions end with the view model through AutoDispose or the
 * CompositeDisposable cleared in onCleared, and init must set did and model first because most
 * queries send them.
 */
package com.drabevan.module.camera.melnovik.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.melnovik.album.entity.TypeColorEntity
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AwsSpec
import com.drabevan.module.camera.utils.GalleryDownloader
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.position.model.manager.PositionManager
import kotlinx.coroutines.launch
import android.os.Build
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.MelnovikLocalItemEntity
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import io.reactivex.schedulers.Schedulers
import app.keyboard.MainHandler
import app.media2.MediaStoreUtils
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTitleItemEntity
import io.reactivex.Observable
import java.util.Calendar
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import kotlin.math.max
import com.uber.autodispose.AutoDispose
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.camera.config.AlbumStartUtils
import schedulers.AppSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.core.extensions.safeLaunch
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

open class AlbumViewModel : BaseRefreshViewModel() {

    val albumRepository = CameraAlbumRepository()

    val cameraRepository = CameraRepository()

    /**
     * Set only by init(AlbumConfigEntity); while it is null prepareTabList stops after the storage
     * status check, and getCloudAlgorithmVideoType(language) has no config list to fall back on.
     */
    var albumConfigEntity: AlbumConfigEntity? = null

    /**
     * When isGroupType is on, updateCarInfoMapByFaceList fills this from the first id in
     * carIdArray if that car is named, then rebuilds carIdArray from every named car carrying this
     * name.
     */
    var carGroupName: String? = null

    /**
     * Car ids sent as object filters only while currentFilterType contains 20; refresh waits for
     * face, car and color info before loading whenever this or faceIdArray is non-null.
     */
    var carIdArray: LongArray? = null

    /**
     * Rebuilt by refresh from eventConditionResponseWithJava and the room, device type and color
     * selections, and null when none of those are chosen; sent only while currentFilterType
     * contains 22.
     */
    var eventIdList: List<String>? = null

    /**
     * Plays the same part for faces as carGroupName does for cars, in updateFaceInfoMapByFaceList
     * and updateCurrentFaceName.
     */
    var faceGroupName: String? = null

    /**
     * Face ids sent as object filters only while currentFilterType contains 7;
     * init(AlbumConfigEntity) copies it from the config and removeFaceFromDevice drops deleted ids
     * from it.
     */
    var faceIdArray: LongArray? = null

    /**
     * When true, the face and car map rebuilds keep a group name and derive the id arrays from it;
     * when false they leave the arrays as they are.
     */
    var isGroupType = true

    var isLockOrientation = false

    /**
     * init(did, model) sets this to true when the user is not the owner of the current home, and
     * init(AlbumConfigEntity) then overwrites it with the config value.
     */
    var isShared = false

    var isShowLandscape = false

    /**
     * Type set of the local delete waiting for onDeleteSuccess; setOf(-1) means none is pending,
     * and onDeleteSuccess puts it back to that after applying the delete.
     */
    internal var pendingDeleteType = setOf(-1)

    /**
     * Rows onDeleteSuccess removes from the list of pendingDeleteType; filled by deleteAllAlbums
     * and deleteSelectedVideos for local types, and cleared only when the next delete fills it.
     */
    internal val pendingDeleteVideos = mutableListOf<ItemEntity<*>>()

    /**
     * The one state getAlbumListState returns for every type set while multiChoiceMode is true, so
     * all tabs then share its rows and counters.
     */
    var multiChoiceAlbumListState = AlbumListState()

    /**
     * Type values that face and car entries are compared with: an entry whose type is not NoName
     * goes into the named groups, and an entry of type HasName may give its name to a face group.
     */
    var NoName: Int = 0
    var HasName: Int = 1
    var multiChoiceMode = false
    /**
     * Page size for cloud loads: a page shorter than this marks that direction as ended, so 30
     * rows read as Complete and 12 as End.
     */
    private val perPageCount = 30
    /**
     * True while the first page of a lower cloud load is in flight; paging in either direction
     * leaves it alone.
     */
    val isRefreshingLiveData = MutableLiveData<Boolean>()
    var firstRefresh = true

    val faceIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    val carIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    /**
     * Posting lets the response be assigned from any thread; the field changes at once, while
     * observers of faceIdQueryRespondLiveData get it later on the main thread.
     */
    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
        set(value) {
            field = value
            faceIdQueryRespondLiveData.postValue(value)
        }

    /**
     * Set by queryCarInfo for each emitted response, loading ones included, and posted on to
     * carIdQueryRespondLiveData.
     */
    var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
        set(value) {
            field = value
            carIdQueryRespondLiveData.postValue(value)
        }

    /**
     * Set by queryExistDataDayList for every emitted response and posted on to existDateLiveEvent.
     */
    var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null
        set(value) {
            field = value
            existDateLiveEvent.postValue(value)
        }

    var cloudStorageServiceStatusLiveData = MutableLiveData<CloudStorageServiceOpenStatus>()
    var cloudStorageServiceStatusV2LiveData = MutableLiveData<CloudStorageServiceStatusV2>()
    /**
     * Filter ids read by getDataFromCloud and queryExistDataDayList: 7 sends faceIdArray, 20
     * carIdArray, 22 eventIdList and 9999 the AI tags. The setter uses setValue, so assign it on
     * the main thread.
     */
    var currentFilterType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentFilterTypeLiveData.setValue(value)
        }

    var currentFilterTypeLiveData = MutableLiveData(emptySet<Int>())
    /**
     * Read by refresh to build eventIdList; its setter uses LiveData.setValue, so assigning it off
     * the main thread would throw.
     */
    var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
        set(value) {
            field = value
            eventConditionQueryRespondLiveData.value = value
        }

    var eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    var existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>> = SingleLiveEvent()
    /**
     * Empty until init; getDeviceInfo returns null while it is empty, and prepareTabList skips the
     * storage status query.
     */
    var did = ""
    var model = ""
    /**
     * Type set of the tab on screen; notifyAlbumListUpdate updates the select-mode flag and
     * getDataFromLocal asks for permission only when their type set equals it. The setter
     * publishes with setValue, so assign it on the main thread.
     */
    var currentType: Set<Int> = emptySet()
        set(value) {
            field = value
            currentTypeLiveData.value = value
        }

    var currentTypeLiveData = MutableLiveData(setOf(0))
    /**
     * AI tag ids the user picked; with filter 9999 and nothing picked, getDataFromCloud sends
     * every tag of aiModelTypes instead. The linked set keeps the order of picking.
     */
    var aiSelectedTagIds: MutableSet<String> = LinkedHashSet()
    /*************** AI模型筛选项 end ****************/

    val jumpToDetailFragmentLiveEvent = MutableLiveData<Boolean>()
    /**
     * Tabs of the screen: taken from the config by init and replaced by prepareTabList once
     * service tabs and baby tabs are settled.
     */
    var tabList = listOf<TabEntity>()
    /**
     * Keyed by videoEventType; each successful response overwrites entries for the types it
     * carries and keeps the others, so types missing from a later response still keep their old
     * colors.
     */
    var eventTypeColorMap = mutableMapOf<Int, TypeColorEntity>()
    var eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = SingleLiveEvent()
    /**
     * 请求成功时按事件类型缓存颜色信息
     */
    var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
        set(value) {
            field = value
            if (value != null && value.isSuccess) {
                value.data.forEach {
                    // Entries with a null videoEventType are skipped, since the map has no key for
                    // them.
                    if (it.videoEventType != null) {
                        eventTypeColorMap[it.videoEventType] = it
                    }
                }
            }
            // Posted whether or not the request worked, so observers also see failures and loading
            // states.
            eventTypeColorRespondLiveData.postValue(value)
        }

    val reselectedTabLiveEvent = MutableLiveData<Set<Int>>()
    var cloudLengthResultLiveData = MutableLiveData<CloudLengthResultEntity>()
    var vasHomeOpenStatusLiveData = MutableLiveData<VasHomeOpenStatus>()
    /**
     * Changes only through setCloudStorageServiceStatus, which also publishes it; prepareTabList
     * queries it only while null, and its isOpen decides whether service tabs are added.
     */
    var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
        private set
    var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
        private set
    /**
     * Item being played; getNextVideoItem and getNextGalleryItem search from its position, and
     * setItemWithType sets it.
     */
    var currentPlayItemLiveData = MutableLiveData<ItemEntity<*>>()
    /**
     * Storage access settings shared by loaded cloud clips: updateAwsSpec creates it from the
     * first cloud response, clips without their own spec get this one, and getDataFromCloud adds
     * rows only while it is non-null.
     */
    var awsSpec: AwsSpec? = null
    var awsManager: GalleryDownloader = GalleryDownloader.getInstance()
    /**
     * Asks observers to reload a type set; several delete paths set the type set and right after
     * it setOf(-1), so observers see the set first and then the neutral value.
     */
    val doRefreshLiveEvent = MutableLiveData<Set<Int>>()
    var faceLimitEntity: FamilyLimitEntity? = null
        set(value) {
            field = value
            faceLimitLiveData.value = value
        }

    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()
    var carLimitEntity: LimitEntity? = null
        set(value) {
            field = value
            carLimitLiveData.setValue(value)
        }
    val carLimitLiveData = MutableLiveData<LimitEntity>()
    /**
     * Start of the picked day in milliseconds, -1 when none is picked. The setter publishes and
     * reloads through refreshByCurrentSelectDateInMs only when the value changes, so assigning the
     * same day twice reloads once; it uses setValue, so assign it on the main thread.
     */
    var currentSelectDateInMs = -1L
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != field) {
                currentSelectDateInMsLiveData.setValue(value)
                refreshByCurrentSelectDateInMs()
            }
        }

    val currentSelectDateInMsLiveData = MutableLiveData<Long>()
    var muteLiveData = MutableLiveData(false)
    var removeFaceFromDeviceLiveData = MutableLiveData<ApiResponseWithJava<String>>()
    /**
     * Set by queryPrivateUrl after a successful answer and kept otherwise.
     */
    var devicePrivateUrl: String? = null

    /**
     * Keyed by type sets, which compare by content, so setOf(1, 2) and setOf(2, 1) share one
     * state; getAlbumListState adds entries on first use and none are removed.
     */
    var typeToListMap = HashMap<Set<Int>, AlbumListState>()
    /**
     * 需要跳转到的tab类型
     */
    val jumpToType = SingleLiveEvent<Set<Int>>()

    /**
     * True while rows are being picked; every finished load and both permission paths set it back
     * to false.
     */
    var inSelectMode = MutableLiveData(false)
    /**
     * True when the current type's list has any row, title rows included; kept up by
     * updateSelectModeEnableState.
     */
    var selectModeEnableLiveData = MutableLiveData(false)
    var eventSelectedPackageTypeList = mutableSetOf<Int>()

    /**
     * Room position ids; refresh keeps an event condition only if its positionId is here or the
     * set is empty.
     */
    var eventSelectedRoomList = mutableSetOf<String>()

    /**
     * Device category values; a condition passes when any of its device type entries has a value
     * here, or when the set is empty.
     */
    var eventSelectedDeviceTypeList = mutableSetOf<String>()

    /**
     * Colors; a condition passes when its color is here or the set is empty.
     */
    var eventSelectedColorList = mutableSetOf<String>()

    var filterSelectedMap = emptyMap<String, Any>()

    /**
     * Face info by faceId: updateFaceInfoMap merges cloud responses into it, while
     * updateFaceInfoMapByFaceList clears and rebuilds it together with the two group collections
     * below.
     */
    var faceInfoMap = mutableMapOf<Long, FaceInfo>()
    var homeFaceInfoMap: Map<Long, FaceInfo> = mutableMapOf()
    /**
     * Named faces grouped by faceName; unnamed ones go to noNameFaceGroup.
     */
    var hasNameFaceGroupMap = mutableMapOf<String, MutableList<FaceInfo>>()
    var noNameFaceGroup = mutableListOf<FaceInfo>()
    /**
     * Same split for cars, rebuilt by updateCarInfoMapByFaceList and merged into by
     * updateCarInfoMap.
     */
    var carInfoMap: MutableMap<Long, CarInfo> = mutableMapOf()
    var hasNameCarGroupMap: MutableMap<String, MutableList<CarInfo>> = mutableMapOf()
    var noNameCarGroup: MutableList<CarInfo> = mutableListOf()
    /**
     * Named faces published by updateHasNameFaceInfoList; the next line holds the same for cars.
     */
    var hasNameFaceInfoListLiveData = MutableLiveData<List<FaceInfo>>()
    var hasNameCarInfoListLiveData = MutableLiveData<List<CarInfo>>()
    /**
     * With carInfoSubject and eventTypeColorSubject this feeds the combineLatest in
     * queryFaceAndCarAndEventTypeColorInfo; queryCarInfo and queryEventTypeColor emit theirs once
     * a response stops loading.
     */
    internal var faceInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    private var carInfoSubject: PublishSubject<Unit> = PublishSubject.create()
    private var eventTypeColorSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Cache for getCloudAlgorithmVideoType(deviceModel); an empty result is not kept, so the next
     * call asks the server again.
     */
    private var algorithmTypes = emptyList<CloudAlgorithmVideoTypeEntity>()
    /**
     * Cache for getAiModelTypes, kept once it is non-empty.
     */
    var aiModelTypes = emptyList<VideoSubTag>()
    /**
     * Device info by id; a successful answer is stored even when it holds no device, as null, so
     * that id is not asked again, while a failed answer is not stored.
     */
    private var cacheDeviceInfos = mutableMapOf<String, DeviceInfo?>()

    /**
     * Appends a cloud clip, first adding a title for its day when the list is empty or the last
     * row is a clip (type 0) from another day. Example: a last clip at 23:50 and a new clip at
     * 00:10 of the next day get a title for that next day's midnight between them. When the last
     * row is not a clip, such as a title, no title is added.
     */
    private fun addItemData(list: MutableList<ItemEntity<*>>, data: GalleryData) {
        list.lastOrNull()?.let {
            val itemData = it.userData
            if (it.type == 0 && itemData is GalleryData && !isSameDay(itemData.triggerTime, data.triggerTime)) {
                list.add(newTitleItem(data.triggerTime))
            }
        } ?: let {
            list.add(newTitleItem(data.triggerTime))
        }
        list.add(MelnovikRemoteItemEntity(data))
    }

    /**
     * Loads local files only once image permission is granted. Without it the list is emptied and
     * published as EMPTY with loading ended, and the permission prompt appears only for the tab on
     * screen; a grant loads the files, a refusal publishes the empty list again.
     */
    private fun getDataFromLocal(
        activity: Activity?,
        set: Set<Int>,
        startTime: Long,
        endTime: Long,
        startIndex: Int
    ) {
        //用户已经授予媒体权限
        if (activity != null && activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE)) {
            getDataFromLocal(set, startTime, endTime, startIndex)
            return
        }
        //未授权时先展示空列表
        getAlbumListState(set).let {
            it.albumList.clear()
            it.alreadyLoad = 0
            it.loadAlbumListRespondLiveData.postValue(
                ApiResponseWithJava<Any>().apply {
                    data = ArrayList<Any>()
                    status = ApiResponseWithJava.Status.EMPTY
                }
            )
            it.loadMoreStateLiveData.value = LoadMoreStatus.End
        }
        updateSelectMode(false)
        // Tabs not on screen stay empty without a prompt; updateCurrentType asks again when the
        // user switches to a local tab.
        if (currentType == set && activity != null) {
            activity.requestImagePermissions({
                getDataFromLocal(set, startTime, endTime, startIndex)
            }, {
                getAlbumListState(set).let {
                    it.albumList.clear()
                    it.alreadyLoad = 0
                    it.loadAlbumListRespondLiveData.postValue(
                        ApiResponseWithJava<Any>().apply {
                            data = ArrayList<Any>()
                            status = ApiResponseWithJava.Status.EMPTY
                        }
                    )
                }
                updateSelectMode(false)
            })
        }
    }

    fun init(did: String, model: String) {
        this.did = did
        this.model = model
        isShared = !PositionManager.getInstance().isCurrentHomeOwner()
    }

    /**
     * Returns the cached tags once there are any; otherwise queries the intelligent tags and keeps
     * the sub tags of the group whose tagGroupId is "-1", or an empty list when that group or the
     * tag list is missing. On failure the current, possibly empty, list is returned and the next
     * call tries again.
     */
    suspend fun getAiModelTypes(): List<VideoSubTag> {
        if (aiModelTypes.isNotEmpty()) return aiModelTypes
        val response = cameraRepository.queryVideoIntelligentTags()
        if (response.isSuccess()) {
            aiModelTypes = response.data!!.tagList?.let {
                it.find { group -> group.tagGroupId == "-1"}?.subTags ?: emptyList()
            } ?: emptyList()
        }
        return aiModelTypes
    }

    /**
     * did and model are set, through init(did, model), before the coroutine starts, because
     * getDeviceInfo reads did. A config type of setOf(-1) requests no tab jump.
     */
    fun init(albumConfigEntity: AlbumConfigEntity) {
        val did = albumConfigEntity.did ?: ""
        val model = albumConfigEntity.model ?: ""
        this.albumConfigEntity = albumConfigEntity
        init(did, model)
        faceIdArray = albumConfigEntity.faceIdArray
        albumConfigEntity.type?.let {
            if (it != setOf(-1)) {
                jumpToType.value = it
            }
        }
        // Runs in viewModelScope so both loads stop with the view model; getDeviceInfo fills
        // cacheDeviceInfos and getAiModelTypes fills aiModelTypes, which getDataFromCloud reads
        // for filter 9999.
        viewModelScope.launch {
            getDeviceInfo()
            getAiModelTypes()
        }
        this.isShared = albumConfigEntity.isShared
        // Orientation stays locked when the config asks for it or when CameraConfig reports the
        // model as a portrait camera.
        this.isLockOrientation = albumConfigEntity.isLockOrientation || CameraConfig.isPortraitCamera(model)
        this.isShowLandscape = albumConfigEntity.isShowLandscape
        this.tabList = albumConfigEntity.tabList ?: emptyList()
    }

    companion object {
        const val EVENT_FILTER_ROOM_TYPE = 1
        const val EVENT_FILTER_DEVICE_TYPE = 2
        const val EVENT_FILTER_COLOR_TYPE = 3
    }

    /**
     * The time comes from the file's last-modified time in milliseconds, which File reports as 0
     * for a missing file; callers pass type 0 for .jpg files and 1 for .mp4 files.
     */
    private fun generateLocalData(file: File, type: Int): LocalGalleryData {
        val galleryData = LocalGalleryData()
        galleryData.path = file.path
        galleryData.time = file.lastModified()
        galleryData.type = type
        return galleryData
    }

    /**
     * Same day grouping as the cloud version, using the local file time; a last row that is not a
     * local clip of type 0 adds no title.
     */
    private fun addItemData(list: MutableList<ItemEntity<*>>, itemData: LocalGalleryData) {
        val lastItem =  list.lastOrNull()
        if (lastItem != null) {
            if (lastItem.type == 0) {
                if (lastItem.userData is LocalGalleryData) {
                    if (!isSameDay((lastItem.userData as LocalGalleryData).time, itemData.time)) {
                        list.add(newTitleItem(itemData.time))
                    }
                }
            }
        } else {
            list.add(newTitleItem(itemData.time))
        }
        list.add(MelnovikLocalItemEntity(itemData))
    }

    /**
     * Reads all local files of did and rebuilds the list of typeSet from them each time. Loading
     * responses are published without touching the list; a failure marks loading as Fail; a
     * success or empty answer replaces the rows, counts the files and ends loading, since local
     * files come in one page.
     */
    private fun getDataFromLocal(typeSet: Set<Int>, startTime: Long, endTime: Long, limit: Int) {
        albumRepository.getLocalVideoList(did).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ response ->
                val albumListState = getAlbumListState(typeSet)
                if (response.status != ApiResponseWithJava.Status.LOADING) {
                    // Only a response that is neither a success nor empty counts as a failure.
                    if (!response.isSuccess() && !response.isEmpty()) {
                        // setValue on the main thread, postValue otherwise
                        if (MainHandler.isMainThread()) {
                            albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                        } else {
                            albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                        }
                    } else {
                        val files: List<File> = response.data
                        albumListState.albumList.clear()
                        albumListState.alreadyLoad = 0
                        val localDataList = ArrayList<LocalGalleryData>()
                        for (file in files) {
                            // The suffix check is case-sensitive, so a file ending in .JPG, like
                            // any other kind of file, is left out of the rows.
                            if (file.absolutePath.endsWith(".jpg")) {
                                localDataList.add(generateLocalData(file, 0))
                                continue
                            }
                            if (file.absolutePath.endsWith(".mp4")) {
                                localDataList.add(generateLocalData(file, 1))
                            }
                        }
                        for (localData in localDataList) {
                            addItemData(albumListState.albumList, localData)
                        }
                        notifyAlbumListUpdate(typeSet)
                        val size = response.data.size
                        // Counts every file in the response, skipped ones included: three files of
                        // which one is .txt give two clip rows, their titles, and alreadyLoad 3.
                        albumListState.alreadyLoad = albumListState.alreadyLoad + size
                        // Only a response with zero files turns into EMPTY.
                        if (albumListState.alreadyLoad == 0) {
                            response.status = ApiResponseWithJava.Status.EMPTY
                        }
                        if (MainHandler.isMainThread()) {
                            albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.End)
                        } else {
                            albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.End)
                        }
                    }
                }
                // The response is published in every case, loading ones included, and any select
                // mode ends.
                if (MainHandler.isMainThread()) {
                    albumListState.loadAlbumListRespondLiveData.setValue(response)
                } else {
                    albumListState.loadAlbumListRespondLiveData.postValue(response)
                }
                updateSelectMode(false)
            }, {
                val albumListState = getAlbumListState(typeSet)
                if (MainHandler.isMainThread()) {
                    albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Fail)
                } else {
                    albumListState.loadMoreStateLiveData.postValue(LoadMoreStatus.Fail)
                }
            })
    }

    /**
     * Rows are matched with equals, so a row equal to one in removeList is removed wherever it
     * sits.
     */
    private fun deleteAlbumList(list: MutableList<ItemEntity<*>>, removeList: List<ItemEntity<*>>) {
        list.removeAll(removeList)
    }

    /**
     * Deletes the files behind the given local rows on an IO thread; MediaStoreUtils receives the
     * fragment along with the paths.
     */
    private fun deleteLocalVideos(fragment: Fragment?, selectItems: List<LocalGalleryData>) {
        val paths = mutableListOf<File>()
        selectItems.forEach {
            paths.add(File(it.path))
        }
        // The deletion runs on the Schedulers.io() scheduler, and completion is observed on AndroidSchedulers.mainThread().
        Observable.fromCallable {
            MediaStoreUtils.deleteFilesFromFragment(fragment, paths)
            return@fromCallable 1
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Below Android R the list is updated here through onDeleteSuccess once the
                // deletion completes; on R and above nothing here updates the list, and
                // pendingDeleteVideos stays set until onDeleteSuccess runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    onDeleteSuccess()
                }
            }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                }, {
                })
    }

    /**
     * SpecialBabyPointManager.getOrFetch gives the value for did; prepareTabList hands it to
     * AlbumStartUtils.ensureBabyTabs.
     */
    private suspend fun fetchSpecialBabyPointIfNeeded(): Int {
        return SpecialBabyPointManager.getOrFetch(did)
    }

    /**
     * Home id of the current home in PositionManager; queryVasHomeOpenStatus sends an empty id
     * when it is null.
     */
    internal fun getCurrentHomeId(): String? {
        return PositionManager.getInstance().currentHome.homeId
    }

    /**
     * Compares year, month and day of month in the default time zone, so two times a minute apart
     * across local midnight count as different days.
     */
    private fun isSameDay(ts1: Long, ts2: Long): Boolean {
        val cal1: Calendar = Calendar.getInstance().apply {
            timeInMillis = ts1
        }
        val cal2: Calendar = Calendar.getInstance().apply {
            timeInMillis = ts2
        }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Null only when both are null; otherwise one array alone or both joined with duplicates kept,
     * so [1, 2] and [2] give [1, 2, 2]. getDataFromCloud starts both at empty arrays, so with
     * filters 7 and 20 off the result is an empty array rather than null.
     */
    private fun mergeArrays(arr1: LongArray?, arr2: LongArray?): LongArray? {
        if ((arr1 == null) && (arr2 == null)) {
            return null
        }

        if (arr1 == null) {
            return arr2
        }

        if (arr2 == null) {
            return arr1
        }

        return arr1 + arr2
    }

    /**
     * The title holds the day start, local midnight in milliseconds, of the given time;
     * addItemData places it before the first row of each day.
     */
    private fun newTitleItem(time: Long): ItemEntity<*> {
        return Calendar.getInstance()
            .apply {
                timeInMillis = time
                setDateTimeZero(this)
            }
            .let {
                val timeInMills = it.timeInMillis
                MelnovikTitleItemEntity(timeInMills)
            }
    }

    /**
     * Assigning the list to itself runs the AlbumListState setter, which republishes the rows
     * through albumListLiveData, so changes made in place reach observers; that setter uses
     * setValue and needs the main thread. The select-mode flag follows only for the tab on screen.
     */
    fun notifyAlbumListUpdate(typeList: Set<Int>) {
            getAlbumListState(typeList)
                .apply {
                    val tempList = albumList
                    albumList = tempList
                }
                .run {
                    if (this@AlbumViewModel.currentType == typeList) {
                        updateSelectModeEnableState()
                    }
                }
    }

    /**
     * Removes deleted rows and takes them off the paging counters. Rows whose triggerTime lies in
     * the lower window, from lowerStartTime up to but not including lowerEndTime, count against
     * alreadyLoad; every other row in deleteList counts against upperAlreadyLoad. Example:
     * deleting three clips of which two fall in the lower window lowers alreadyLoad by 2 and
     * upperAlreadyLoad by 1.
     */
    private fun onDeleteRemoteSuccess (
        dataListState: AlbumListState,
        deleteList: List<ItemEntity<*>>,
        typeList: Set<Int>
    ) {
        deleteAlbumList(dataListState.albumList, deleteList)
        var indeterminateRangeDeleteCount = 0
        deleteList.forEach {
            if (it.userData is GalleryData) {
                (it.userData as GalleryData).run {
                    if ((dataListState.lowerEndTime > this.triggerTime)
                        && (this.triggerTime >= dataListState.lowerStartTime)
                    ) {
                        indeterminateRangeDeleteCount++
                    }
                }
            }
        }

        val upperNotModelDelete = deleteList.size - indeterminateRangeDeleteCount
        dataListState.upperAlreadyLoad -= upperNotModelDelete
        dataListState.alreadyLoad -= indeterminateRangeDeleteCount

        notifyAlbumListUpdate(typeList)
        // When the tab has no rows left, observers are asked to reload it.
        if (dataListState.albumList.isEmpty()) {
            doRefreshLiveEvent.value = typeList
            doRefreshLiveEvent.value = setOf(-1)
        }
    }

    /**
     * Runs callback once the face, car and event color queries have each signalled. combineLatest
     * emits only after every subject has emitted at least once and firstOrError takes that first
     * emission, so the callback runs at most once per call. The subscription is made before the
     * queries start because a PublishSubject does not replay, and a signal sent earlier would be
     * lost and leave the callback waiting.
     */
    private fun queryFaceAndCarAndEventTypeColorInfo(callback: (() -> Unit)? = null) {
        Observable.combineLatest(
            faceInfoSubject, carInfoSubject,
            eventTypeColorSubject, { _: Unit, _: Unit, _: Unit -> }
        )
            .firstOrError()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                callback?.invoke()
            }

        queryFaceInfo()
        queryCarInfo()
        queryEventTypeColor()
    }

    private fun refreshTokenCallback(
        viewModel: AlbumViewModel,
        response: ApiResponseWithJava<*>
    ) {
        if (response.isSuccess || response.isEmpty) {
            (response.data as GallerySetData).apply {
                viewModel.updateAwsSpec(this)
                viewModel.updateFaceInfoMap(faceInfoList)
                viewModel.updateCarInfoMap(carInfoList)
                viewModel.awsSpec?.also { spec ->
                    fileList.forEach {
                        if (it.awsSpec == null) {
                            it.awsSpec = spec
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the field and its LiveData in step; the LiveData is set with value, so callers must be
     * on the main thread.
     */
    private fun setCloudStorageServiceStatus(
        cloudStorageServiceStatus: CloudStorageServiceOpenStatus?
    ) {
        this.cloudStorageServiceStatus = cloudStorageServiceStatus
        this.cloudStorageServiceStatusLiveData.value = cloudStorageServiceStatus
    }

    private fun setCloudStorageServiceStatusV2(
        cloudStorageServiceStatus: CloudStorageServiceStatusV2?
    ) {
        this.cloudStorageServiceStatusV2 = cloudStorageServiceStatus
        this.cloudStorageServiceStatusV2LiveData.value = cloudStorageServiceStatus
    }

    /**
     * Clears the time fields so the calendar points at the start of its day.
     */
    private fun setDateTimeZero(calendar: Calendar) {
        calendar.apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
        }
    }

    /**
     * Builds awsSpec from the first gallery response; later responses that carry files update the
     * values of the existing instance in place rather than replacing it.
     */
    private fun updateAwsSpec(gallerySetData: GallerySetData) {
        if (awsSpec == null) {
            awsSpec = awsSpec ?: AwsSpec(
                gallerySetData.awsAccessKey, gallerySetData.awsSecretKey,
                gallerySetData.sessionToken, gallerySetData.region,
                gallerySetData.bucketName, gallerySetData.endpoint
            )
        } else if (gallerySetData.size() > 0) {
            if ((gallerySetData.awsAccessKey != awsSpec?.awsSecretKey)
                || (gallerySetData.awsSecretKey != awsSpec?.awsSecretKey)
                || (gallerySetData.sessionToken != awsSpec?.sessionToken)
                || (gallerySetData.region != awsSpec?.region)
                || (gallerySetData.bucketName != awsSpec?.bucketName)
                || (gallerySetData.endpoint != awsSpec?.endpoint)
            ) {
                awsSpec?.awsAccessKey = gallerySetData.awsAccessKey
                awsSpec?.awsSecretKey = gallerySetData.awsSecretKey
                awsSpec?.sessionToken = gallerySetData.sessionToken
                awsSpec?.region = gallerySetData.region
                awsSpec?.bucketName = gallerySetData.bucketName
                awsSpec?.endpoint = gallerySetData.endpoint
            }
        }
    }

    /**
     * Merges entries by carId without clearing, so cars from earlier pages stay known;
     * updateFaceInfoMap below does the same by faceId.
     */
    private fun updateCarInfoMap(carInfoList: List<CarInfo>) {
        carInfoList.forEach {
            carInfoMap[it.carId] = it
        }
    }

    private fun updateFaceInfoMap(faceInfoList: List<FaceInfo>) {
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
        }
    }

    /**
     * Counts title rows too, so a list holding only a title still enables select mode.
     */
    private fun updateSelectModeEnableState() {
        val albumListState = getAlbumListState(currentType)
        selectModeEnableLiveData.value = albumListState.albumList.size > 0
    }

    /**
     * 删除所有视频
     */
    fun deleteAllAlbums(activity: Fragment?, typeSet: Set<Int>) {
        val albumListState = getAlbumListState(typeSet)
        //判断是否是本地视屏
        if (isLocalDataType(typeSet)) {
            // Title rows (type 1) are left out, since only file rows carry a LocalGalleryData.
            val pendingDeleteList = albumListState.albumList
                .filter { it.type != 1 && it.userData is LocalGalleryData }
                .map { it.userData as LocalGalleryData }
            pendingDeleteType = typeSet
            pendingDeleteVideos.clear()
            // The whole list, titles included, is recorded, so onDeleteSuccess can later remove
            // every row.
            pendingDeleteVideos.addAll(albumListState.albumList)
            deleteLocalVideos(activity, pendingDeleteList)

            albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
            albumListState.albumList.clear()
            albumListState.alreadyLoad = 0
            notifyAlbumListUpdate(typeSet)
            doRefreshLiveEvent.value = typeSet
            doRefreshLiveEvent.value = setOf(-1)
        } else {
            albumRepository.deleteRemoteAllVideoList(did, model, typeSet)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { response ->
                    albumListState.albumList.clear()
                    albumListState.alreadyLoad = 0
                    notifyAlbumListUpdate(typeSet)
                    albumListState.deleteVideoRespondLiveData.value = response
                }
        }
    }

    /***
     *  删除单条视频
     */
    fun deleteCloudGalleryData(typeSet: Set<Int>, data: GalleryData,needFetch:Boolean) {
        val albumListState = getAlbumListState(typeSet)
        // Cleared first, so the stored result stays null until this delete reports.
        albumListState.deleteVideoRespondLiveData.value = null
        val index =
            albumListState.albumList.indexOfFirst { it.userData == data }
        // Rows are found by equals on userData; a clip not in the list is logged and nothing is
        // deleted.
        if (index == -1) {
            Logs.e("deleteCloudGalleryData(), gallery data not found in list. list: ${albumListState.albumList.joinToString()}, data: $data")
            return
        }
        albumListState.albumList[index].isSelected = true
        val previousIndex = index - 1
        val nextIndex = index + 1
        if (previousIndex >= 0) {
            val prevItem = albumListState.albumList[previousIndex]
            if (prevItem.type == 1) {
                if (nextIndex == albumListState.albumList.size) {
                    prevItem.isSelected = true
                } else if (albumListState.albumList[nextIndex].type == 1) {
                    prevItem.isSelected = true
                }
            }
        }
        deleteSelectedVideos(null, typeSet,needFetch)
    }

    /***
     *  删除单条本地视频
     */
    fun deleteLocalGalleryData(
        activity: Fragment?,
        typeSet: Set<Int>,
        data: LocalGalleryData,
        needFetch : Boolean
    ) {
        val albumListState = getAlbumListState(typeSet)
        albumListState.deleteVideoRespondLiveData.value = null
        val index =
            albumListState.albumList.indexOfFirst { it.userData == data }
        if (index == -1) {
            Logs.e("deleteLocalGarreryData(), gallery data not found in list. list: ${albumListState.albumList.joinToString()}, data: $data")
            return
        }
        val selectedItem = albumListState.albumList[index]
        selectedItem.isSelected = true
        val previousIndex = index - 1
        val nextIndex = index + 1
        if (previousIndex >= 0) {
            val prevItem = albumListState.albumList[previousIndex]

            if (prevItem.type == 1) {
                if (nextIndex == albumListState.albumList.size) {
                    prevItem.isSelected = true
                } else if (albumListState.albumList[nextIndex].type == 1) {
                    prevItem.isSelected = true
                }
            }
        }
        deleteSelectedVideos(activity, typeSet ,needFetch)
        selectedItem.isSelected = false
    }

    /**
     * 删除所有选中的视频
     */
    fun deleteSelectedVideos(activity: Fragment?, typeList: Set<Int>, needFetch : Boolean) {
        val albumListState = getAlbumListState(typeList)
        val albumList = albumListState.albumList
        val selectedCloudVideoList = mutableListOf<ItemEntity<*>>()
        val selectedAlarmList = mutableListOf<ItemEntity<*>>()
        var currentTitle: ItemEntity<*>? = null
        val selectedAlarmDateList = mutableListOf<ItemEntity<*>>()

        //标题(type为1)被选中时，其下所有条目连同标题一并删除
        for (i in albumList) {
            if (i.type == 1) {
                currentTitle = i
            }
            // A selected title takes itself and every row after it up to the next title; rows
            // before the first title belong to no day, so only their own flag counts.
            if (currentTitle != null && currentTitle.isSelected) {
                selectedAlarmDateList.add(i)
            } else if (i.isSelected) {
                selectedCloudVideoList.add(i)
            }
        }
        // Only the titles of whole days are kept here; their day start is what the by-date request
        // sends.
        selectedAlarmDateList.filter { it.type == 1 }.forEach {
            selectedAlarmList.add(it)
        }

        // With nothing selected, no delete runs and no result is published.
        if (selectedCloudVideoList.isEmpty() && selectedAlarmList.isEmpty()) {
            return
        }
        if (isLocalDataType(typeList)) {
            val pendingDeleteList = selectedCloudVideoList.map { it.userData as LocalGalleryData }
            val pendingDeleteList2 = selectedAlarmDateList.filter { it.userData is LocalGalleryData }
                .map { it.userData as LocalGalleryData }
            val pendingDeleteList3 = ArrayList<LocalGalleryData>()
            pendingDeleteList3.addAll(pendingDeleteList)
            pendingDeleteList3.addAll(pendingDeleteList2)
            pendingDeleteType = typeList
            pendingDeleteVideos.clear()
            pendingDeleteVideos.addAll(selectedCloudVideoList)
            pendingDeleteVideos.addAll(selectedAlarmDateList)
            // With needFetch the rows are removed at once and no files are deleted here.
            if (needFetch) onDeleteSuccess()
            else deleteLocalVideos(activity, pendingDeleteList3)
        } else {
            if(needFetch){
                // Both groups go through onDeleteRemoteSuccess, so rows and counters end as a
                // server delete would leave them.
                onDeleteRemoteSuccess(albumListState, selectedCloudVideoList, typeList)
                onDeleteRemoteSuccess(albumListState, selectedAlarmDateList, typeList)
                albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("", "", "")
            }else {
                if (selectedCloudVideoList.isNotEmpty()) {
                    // Loose rows are sent by videoName; each response removes them from the list
                    // and is published.
                    val noAiVideo = selectedCloudVideoList.map { (it.userData as GalleryData).videoName }
                    albumRepository.deleteRemoteVideoList(did, model, noAiVideo)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe { response ->
                            onDeleteRemoteSuccess(albumListState, selectedCloudVideoList, typeList)
                            albumListState.deleteVideoRespondLiveData.value = response
                        }
                }

                if (selectedAlarmList.isNotEmpty()){
                    // A whole day is sent as the title's day start in milliseconds, as text: a
                    // title holding 1,700,000,000,000 sends "1700000000000".
                    val aiVideo = selectedAlarmList.map { (it.userData as Long).toString() }
                    albumRepository.deleteRemoteVideoByDateList(did, model, typeList,aiVideo).`as`(AutoDispose.autoDisposable(
                        this
                    ))
                        .subscribe { response ->
                            onDeleteRemoteSuccess(albumListState, selectedAlarmDateList, typeList)
                            albumListState.deleteVideoRespondLiveData.value = response
                        }
                }

            }
        }
    }

    /**
     * Multi-choice mode overrides the type set; otherwise a state is created the first time a type
     * set is asked for and reused after that.
     */
    fun getAlbumListState(typeList: Set<Int>): AlbumListState {
        val albumListState: AlbumListState =
            if (multiChoiceMode) {
                multiChoiceAlbumListState
            } else {
                typeToListMap.getOrPut(typeList) {
                    AlbumListState()
                }
            }
        return albumListState
    }

    /**
     * The JVM name keeps this apart from the overload taking a nullable language, since both would
     * otherwise compile to the same signature. An empty model gives an empty list without a
     * request; the first non-empty result is cached and returned for any model after that.
     */
    @JvmName("getCloudAlgorithmVideoTypeOfModel")
    suspend fun getCloudAlgorithmVideoType(deviceModel: String): List<CloudAlgorithmVideoTypeEntity> {
        if (deviceModel.isEmpty()) {
            return emptyList()
        }
        if (algorithmTypes.isNotEmpty()) {
            return algorithmTypes
        }
        algorithmTypes = albumRepository.fetchCloudAlgorithmType(deviceModel).data ?: emptyList()
        return algorithmTypes
    }

    /**
     * Turns a length into whole days and leftover hours, dropping minutes. Example: 90,000,000 ms
     * is 25 hours, so 1 day and 1 hour with unit01; 86,400,000 ms is 1 day and 0 hours with
     * unit02; 1,800,000 ms is 0 hours with unit03 and "0".
     */
    fun formatMilliseconds(milliseconds: Long): String {
        val hours = milliseconds / (1000 * 60 * 60)
        val days = hours / 24
        val remainingHours = hours % 24
        val timeUnit = if (days > 0) {
            if (remainingHours == 0L) {
                app.getString(R.string.camera_save_video_unit02, days.toString())
            } else {
                app.getString(
                    R.string.camera_save_video_unit01, days.toString(),
                    remainingHours.toString()
                )
            }
        } else {
            app.getString(R.string.camera_save_video_unit03, remainingHours.toString())
        }
        return timeUnit
    }

    /**
     * Loads one page of cloud clips for typeSet between startTime and endTime, after startIndex
     * clips. The lower direction (loadUpper false) appends older pages and, at startIndex 0,
     * replaces the list; the upper direction puts newer clips in front. Each page updates awsSpec,
     * the face and car maps, the counters and load state of its direction and the rows, and every
     * response ends up in loadAlbumListRespondLiveData.
     */
    open fun getDataFromCloud(
        typeSet: Set<Int>,
        startTime: Long,
        endTime: Long,
        startIndex: Int,
        loadUpper: Boolean = false
    ) {
        val finalTypeSet = getFinalTypeSet(typeSet)
        // An empty type set clears the tab and ends loading without a request.
        if (finalTypeSet.isEmpty()) {
            getAlbumListState(typeSet).apply {
                this.albumList.clear()
                this.alreadyLoad = 0
                this.loadMoreStateLiveData.value = LoadMoreStatus.End
            }
            notifyAlbumListUpdate(typeSet)
            return
        }
        // Empty arrays rather than null, so mergeArrays yields an empty array while filters 7 and
        // 20 are off; a null faceIdArray or carIdArray only reaches the request when its filter is
        // on.
        var currentFaceIdArray: LongArray? = LongArray(0)
        if (currentFilterType.contains(7)) {
            currentFaceIdArray = faceIdArray
        }
        var currentCarIdArray: LongArray? = LongArray(0)
        if (currentFilterType.contains(20)) {
            currentCarIdArray = carIdArray
        }

        // Event ids follow the same rule under filter 22.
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

        // Type 9999 is taken out of the types, since its selection travels as subTags; queryNew is
        // 1 only for upper loads.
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
                // Only the first page of a lower load switches the refreshing flag on, so paging
                // does not show a refresh.
                if (response.isLoading()) {
                    if (startIndex == 0 && !loadUpper) {
                        isRefreshingLiveData.value = true
                    }
                } else {
                    if (response.isSuccess || response.isEmpty()) {
                        val data = response.data
                        // A first lower page starts the tab over: rows and both counters are reset
                        // before the page is added.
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

                        // With perPageCount 30, a page of 30 leaves more to load (Complete) and a
                        // page of 12 ends that direction (End).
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
                        // EMPTY only when neither direction has loaded anything, so an empty lower
                        // page after upper clips still counts as a success.
                        if (albumListState.alreadyLoad == 0 && albumListState.upperAlreadyLoad == 0) {
                            response.status = ApiResponseWithJava.Status.EMPTY
                        }
                        // Upper clips are reversed and grouped into their own day sections, then
                        // put in front of the list.
                        if (loadUpper) {
                            awsSpec?.let { awsSpec ->
                                val upperList = mutableListOf<ItemEntity<*>>()
                                data.fileList.reversed().forEach {
                                    it.awsSpec ?: it.setAwsSpec(awsSpec)
                                    addItemData(upperList, it)
                                }
                                val lastUpperItem = upperList.lastOrNull()
                                lastUpperItem?.let {
                                    val firstOriginalItem = albumListState.albumList.firstOrNull()
                                    // When the last new clip falls on the same day as the list's
                                    // first row, that row is a title for a day the new rows
                                    // already head, so it is removed to avoid two titles for one
                                    // day.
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
                                        // firstEndTime becomes the later of itself and the end of
                                        // the first clip, its trigger time plus videoLen seconds
                                        // in milliseconds: a clip at 1,000,000 ms lasting 20 s
                                        // ends at 1,020,000. loadMore stops upper loads once
                                        // upperEndTime equals firstEndTime.
                                        albumListState.firstEndTime = max(
                                            (firstOriginalGalleryItem.userData as GalleryData).triggerTime + (firstOriginalGalleryItem.userData as GalleryData).videoLen * 1000,
                                            albumListState.firstEndTime
                                        )
                                    }
                                }
                            }
                        } else {
                            // Rows are added only while awsSpec exists; updateAwsSpec above
                            // creates it on the first response, and clips without their own spec
                            // take the shared one.
                            awsSpec?.let { awsSpec ->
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
                        if (loadUpper) {
                            albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                        } else {
                            albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                        }
                    }
                    if (startIndex == 0 && !loadUpper) {
                        isRefreshingLiveData.value = false
                    }
                }
                // Loading responses are published too, and each response ends select mode.
                albumListState.loadAlbumListRespondLiveData.value = response
                updateSelectMode(false)
            }, {
                val albumListState = getAlbumListState(typeSet)
                if (loadUpper) {
                    albumListState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Fail
                } else {
                    albumListState.loadMoreStateLiveData.value = LoadMoreStatus.Fail
                }
            })
    }

    /**
     * Uses the did set by init; null while it is still empty.
     */
    suspend fun getDeviceInfo(): DeviceInfo? {
        if (did.isEmpty()) {
            return null
        }
        return getDeviceInfoById(did)
    }

    /**
     * Cached per id, including a null answer from a successful query; a failed query returns null
     * and is asked again next time.
     */
    suspend fun getDeviceInfoById(deviceId: String): DeviceInfo? {
        if (deviceId.isEmpty()) {
            return null
        }
        if (cacheDeviceInfos.containsKey(deviceId)) {
            return cacheDeviceInfos[deviceId]
        }
        // The id is sent as a one-element JSON array of strings.
        val res = cameraRepository.getDeviceInfo("[\"${deviceId}\"]")
        if (res.isSuccess) {
            val deviceInfo = res.data.firstOrNull()
            cacheDeviceInfos[deviceId] = deviceInfo
            return deviceInfo
        }
        return null
    }

    fun getInSelectModeLiveData(): LiveData<Boolean> {
        return inSelectMode
    }

    /**
     * Returns typeSet as it is; getDataFromCloud and queryExistDataDayList both go through it.
     */
    fun getFinalTypeSet(typeSet: Set<Int>): Set<Int> {
        return typeSet
    }

    /**
     * The cloud storage open status is queried once, while unknown. Without a config or its tab
     * list nothing else happens. Otherwise a tab is built for each cloud algorithm video type, and
     * these are appended to the config's tab list when it does not already hold all of them and
     * the storage service is open; baby tabs are then ensured and the list becomes tabList.
     */
    suspend fun prepareTabList() {
        if (cloudStorageServiceStatus == null && did.isNotEmpty()) {
            val cloudStorageServiceStatusResp = cameraRepository.syncQueryCloudStorageServiceOpenStatus(did)
            if (cloudStorageServiceStatusResp.isSuccess) {
                setCloudStorageServiceStatus(cloudStorageServiceStatusResp.data)
            }
        }
        val albumConfigEntity = albumConfigEntity ?: return
        val tabList = albumConfigEntity.tabList ?: return
        val cloudAlgorithmVideoType = getCloudAlgorithmVideoType()
        val result = mutableListOf<TabEntity>()
        cloudAlgorithmVideoType.forEach { item ->
            result.add(TabEntity(item.name, intArrayOf(item.videoType)))
        }
        /**
         *  如果权益开了的话会额外展示对应的服务标签
         */
        if (!tabList.containsAll(result) && cloudStorageServiceStatus?.isOpen == true) {
            // The config's own list is changed in place, so albumConfigEntity.tabList and tabList
            // end up as the same list.
            tabList.addAll(result)
        }
        // The value from fetchSpecialBabyPointIfNeeded decides, through ensureBabyTabs, which baby
        // tabs the list holds.
        val shouldHaveBodyPoint = fetchSpecialBabyPointIfNeeded()
        AlbumStartUtils.ensureBabyTabs(tabList, shouldHaveBodyPoint)
        this.tabList = tabList
    }

    // =============== AI告警 =================
    suspend fun getCloudAlgorithmVideoType(language: String? = null): List<CloudAlgorithmVideoTypeEntity> {
        return albumRepository.fetchCloudAlgorithmType(did).let {
            if (it.isSuccess) {
                it.data
            } else {
                null
            }
        } ?: albumConfigEntity?.cloudAlgorithmVideoTypeConfig.orEmpty()
    }

    /**
     * Family protect plan models get the storage length text from getTvStorage; other models get a
     * fixed tip.
     */
    fun getStorageTip(entity: CloudLengthResultEntity, prevString: String = ""): CharSequence {
        return if (CameraConfig.isSupportFamilyProtectPlan(model)) {
            getTvStorage(entity)
        } else {
            getApp().getString(R.string.device_camera_pic_tips)
        }
    }

    /**
     * Builds the saved-length text plus an action line, returning prevString unchanged when
     * rollingLengthMs is null. The action is the subscribe text for FREE plans, the upgrade text
     * for upgradable ones and empty otherwise. The span covers the newline plus the action: if the
     * length text is 10 characters, it ends at 11 with its space, so the span runs from 11 to the
     * end.
     */
    fun getTvStorage(
        entity: CloudLengthResultEntity,
        prevString: String = ""
    ): CharSequence {
        val rollingLengthMs = entity.rollingLengthMs ?: return prevString
        val saveDays = prevString + getApp().getString(R.string.camera_save_video, formatMilliseconds(rollingLengthMs))
        val string = StringBuilder()
        string.append(saveDays)
        string.append(" ")

        var isUpgrade = false
        val action: CharSequence
        if ("FREE" == entity.acquireMethod) {
            action = getApp().getString(R.string.camera_service_subscribe)
        } else if (entity.upgradable) {
            isUpgrade = true
            action = getApp().getString(R.string.camera_service_upgrade)
        } else {
            action = ""
        }

        val start = string.length
        string.append("\n")
        string.append(action)
        val end = string.length

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }

        return SpannableStringBuilder(string).apply {
            this.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Only the exact sets setOf(999) and setOf(1003) are local; a set holding either together with
     * other ids is treated as a cloud tab.
     */
    fun isLocalDataType(typeList: Set<Int>): Boolean{
        return typeList == setOf(999) || typeList == setOf(1003)
    }

    /**
     * Finds the clip to play next by walking toward the front of the list, from just before the
     * current row down to index 0, skipping titles, local rows and clips whose videoType is 21.
     * Example: with the current item at index 5, a title at 4 and a type 21 clip at 3, a cloud
     * clip at 2 is returned. If the current item is not in the list, indexOf gives -1, the loop is
     * empty and the result is null.
     */
    fun getNextVideoItem(): ItemEntity<*>? {
        val current = getAlbumListState(currentType)
        val currentItem = current.albumList
        val idx = currentItem.indexOf(currentPlayItemLiveData.value)
        for(i in idx - 1 downTo 0){
            val item = currentItem[i]
            if(item is MelnovikRemoteItemEntity){
                if (item.userData?.videoType != 21) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Same walk, accepting any cloud clip, type 21 included.
     */
    fun getNextGalleryItem(): ItemEntity<*>? {
        val current = getAlbumListState(currentType)
        val currentItem = current.albumList
        val idx = currentItem.indexOf(currentPlayItemLiveData.value)
        for(i in idx - 1 downTo 0){
            val item = currentItem[i]
            if(item is MelnovikRemoteItemEntity){
                return  item
            }
        }
        return null
    }

    /**
     * Local tabs hold everything at once, so loading more just ends. Lower loads continue the
     * lower window after alreadyLoad clips. Upper loads continue after upperAlreadyLoad clips
     * while upperEndTime differs from firstEndTime and that direction has not ended; otherwise the
     * upper direction is marked End.
     */
    fun loadMore(activity: Activity?, typeSet: Set<Int>, isLowerLoadMore: Boolean){
        val current = getAlbumListState(typeSet)
        if(isLocalDataType(typeSet)){
            current.loadMoreStateLiveData.value = LoadMoreStatus.End
        }else if(isLowerLoadMore){
            getDataFromCloud(typeSet, current.lowerStartTime, current.lowerEndTime, current.alreadyLoad)
        }else if(current.upperEndTime != current.firstEndTime && current.upperLoadMoreStateLiveData.value != LoadMoreStatus.End){
            getDataFromCloud(typeSet, current.upperStartTime, current.upperEndTime, current.upperAlreadyLoad, true)
        }else{
            current.upperLoadMoreStateLiveData.value = LoadMoreStatus.End
        }
    }

    /**
     * True when a row from the first title on is selected, or the title of its day is; rows before
     * the first title are not looked at. The labelled run lets the forEach stop at the first hit.
     */
    fun isSelectedVideos(typeSet: Set<Int>) : Boolean{
        var selected = false
        val current = getAlbumListState(typeSet)
        val list = current.albumList
        var hasVideoItemEntity: ItemEntity<*>? = null
        run breaking@ {
            list.forEach {
                if (it.type == 1) {
                    hasVideoItemEntity = it
                }
                hasVideoItemEntity?.apply {
                    if (isSelected || it.isSelected) {
                        selected = true
                    }
                }
                if (selected) {
                    return@breaking
                }
            }
        }
        return selected
    }

    /**
     * Applies a recorded local delete: removes pendingDeleteVideos from the list, lowers
     * alreadyLoad by their number, publishes success and asks observers to reload that type set,
     * then clears pendingDeleteType. pendingDeleteVideos itself is kept until the next delete
     * replaces it.
     */
    fun onDeleteSuccess(){
        val albumListState = getAlbumListState(pendingDeleteType)
        deleteAlbumList(albumListState.albumList,pendingDeleteVideos)
        albumListState.alreadyLoad = albumListState.alreadyLoad - pendingDeleteVideos.size
        notifyAlbumListUpdate(pendingDeleteType)
        albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("" ,"","")
        doRefreshLiveEvent.value = pendingDeleteType
        pendingDeleteType = setOf(-1)
    }

    var isEventForViewer: Boolean = false

    private val albumListSubject: PublishSubject<Unit> = PublishSubject.create()

    private val existDateQuerySubject: PublishSubject<Unit> = PublishSubject.create()

    private val allLabelsSubject: PublishSubject<List<Long>> = PublishSubject.create()

    private val albumLabelsSubject: PublishSubject<Unit> = PublishSubject.create()

    private val secondEventResultSubject: PublishSubject<Unit> = PublishSubject.create()

    private var dateSelectSubBlocked = false

    private var albumListResponseWithJava: ApiResponseWithJava<List<GalleryData>>? = null

    private var labelsResponseWithJava: ApiResponseWithJava<List<Long>>? = null

    private val secondFaceMapResponse = mutableMapOf<Int, ApiResponseWithJava<GallerySetData>>()

    private val secondPersonMapResponse = mutableMapOf<Int, ApiResponseWithJava<GallerySetData>>()

    private var initSortId = 0L

    /**
     * Holds subscriptions not bound with AutoDispose, such as the labels query; onCleared clears
     * it.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun getCompositeDisposable() = compositeDisposable

    /**
     * Lets a subscription be written as subscription addSub disposables.
     */
    private infix fun Disposable.addSub(disposables: CompositeDisposable) {
        disposables.add(this)
    }

    /**
     * Pending subscriptions are cleared before the base class finishes clearing.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /** The point the current type's list is loading from: how many of its items are loaded. */
    private fun getCurrentLoadingPoint(): Int = getAlbumListState(currentType).alreadyLoad

    private var showStartDate: Long = 0L

    private var showEndDate: Long = 0L

    fun getAlbumListSubject() = albumListSubject

    fun getExistDateQuerySubject() = existDateQuerySubject

    fun getAllLabelsSubject() = allLabelsSubject

    fun getEventTypeColorSubject() = eventTypeColorSubject

    fun getCarInfoSubject() = carInfoSubject

    fun getSecondEventResultSubject() = secondEventResultSubject

    val cloudErrorLiveData = MutableLiveData<Boolean>()

    fun isDateSelectSubBlocked() = dateSelectSubBlocked

    fun setAlbumListResponseWithJava(albumList: ApiResponseWithJava<List<GalleryData>>) {
        this.albumListResponseWithJava = albumList
    }

    fun setLabelsResponseWithJava(labelsResponseWithJava: ApiResponseWithJava<List<Long>>) {
        this.labelsResponseWithJava = labelsResponseWithJava
    }

    /**
     * Stored under the current type's alreadyLoad, so a response arriving at the same loading
     * point replaces the earlier one; at alreadyLoad 30 it is kept under 30.
     */
    fun addSecondFaceResponse(secondEventResponseWithJava: ApiResponseWithJava<GallerySetData>) {
        secondFaceMapResponse[getCurrentLoadingPoint()] = secondEventResponseWithJava
    }

    /**
     * Person responses are keyed the same way, by the current type's alreadyLoad.
     */
    fun addSecondPersonResponse(secondEventResponseWithJava: ApiResponseWithJava<GallerySetData>) {
        secondPersonMapResponse[getCurrentLoadingPoint()] = secondEventResponseWithJava
    }

    fun setInitSortId(sid: Long) {
        initSortId = sid
    }

    /**
     * Drops the last labels response before asking again. Every emitted response signals
     * albumLabelsSubject, while only a success or empty answer sends its label list through
     * allLabelsSubject; the subscription goes into compositeDisposable.
     */
    fun queryAlbumAiLabels() {
        labelsResponseWithJava = null
        albumRepository.getAlbumLabels(model)
            .subscribeBy { response ->
                labelsResponseWithJava = response
                albumLabelsSubject.onNext(Unit)
                if (response.isSuccess || response.isEmpty) {
                    getAllLabelsSubject().onNext(labelsResponseWithJava!!.data!!)
                }
            } addSub getCompositeDisposable()
    }

    /**
     * Each response, loading ones included, is stored; onSuccess runs only for a success or empty
     * answer that carries data.
     */
    fun queryEventCondition(onSuccess: (() -> Unit)? = null) {
        albumRepository.getCameraEventCondition(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                eventConditionResponseWithJava = response
                if (response.isSuccess || response.isEmpty) {
                    if (eventConditionResponseWithJava?.data != null) {
                        onSuccess?.invoke()
                    }
                }
            }
    }

    /**
     * Loading responses are stored but signal nothing. Every final response emits on
     * eventTypeColorSubject, so queryFaceAndCarAndEventTypeColorInfo goes on even after a failure,
     * while onSuccess runs only for success or empty answers; when refresh passes the cloud load
     * as onSuccess, a failed color query leaves that tab unloaded.
     */
    fun queryEventTypeColor(onSuccess: (() -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        albumRepository.getEventTypeColor(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                eventTypeColorResponseWithJava = response
                if (!response.isLoading) {
                    eventTypeColorSubject.onNext(Unit)
                    if (response.isSuccess || response.isEmpty) onSuccess?.invoke()
                    onComplete?.invoke()
                }
            }
    }

    /**
     * Asks which days between startDay and endDay have clips, for the tab on screen with the same
     * face, car and event filters as getDataFromCloud; AI tags are not sent here. Each response is
     * stored, and the callbacks run once it stops loading.
     */
    fun queryExistDataDayList(startDay: Long, endDay: Long, onSuccess: (() -> Unit)? = null, onComplete: (() -> Unit)? = null) {
        getAlbumListState(currentType)
        val typeList: Set<Int> = getFinalTypeSet(currentType)
        val labelList: LongArray? = if (currentFilterType.contains(7)) faceIdArray else longArrayOf()
        val carLabelList: LongArray? = if (currentFilterType.contains(20)) carIdArray else longArrayOf()
        val eventIdsList: List<String>? = if (currentFilterType.contains(22)) eventIdList else mutableListOf()

        albumRepository.getAlbumDataExistList(
            did,
            model,
            startDay,
            endDay,
            typeList,
            labelIds = mergeArrays(labelList, carLabelList),
            eventIds = eventIdsList?.toList()
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                existDateQueryResponseWithJava = response
                if (!response.isLoading) {
                    if (response.isSuccess || response.isEmpty) onSuccess?.invoke()
                    onComplete?.invoke()
                }
            }
    }

    /**
     * Reads the faces already known on an IO thread, then asks the device for its faces and hands
     * that snapshot, the response and onSuccess to QueryFaceInfoCallback on the main thread.
     */
    fun queryFaceInfo(onSuccess: (() -> Unit)? = null) {
        viewModelScope.safeLaunch {
            val list = withContext(Dispatchers.IO) { getFaceInfos() }.toMutableList()
            albumRepository.getFaceInfo(did)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
                .subscribe { list.getFaceInfoResponse(it, onSuccess) }
        }

    }

    /** The faces this album already holds, read before the device's answer is merged in. */
    private fun getFaceInfos(): List<FaceInfo> = faceInfoMap.values.toList()

    /**
     * Makes the snapshot list the receiver, so the callback gets both it and this view model.
     */
    private fun MutableList<FaceInfo>.getFaceInfoResponse(
        response: ApiResponseWithJava<List<FaceInfo>>,
        onSuccess: (() -> Unit)?
    ) = QueryFaceInfoCallback(this@AlbumViewModel, this, onSuccess).invoke(response)

    /**
     * Each response is stored and posted. A success or empty answer with data rebuilds the car
     * maps, runs onSuccess and posts the list on the SyncCarInfo bus; any success or empty answer
     * also posts carIdArray, which the rebuild may have just changed, on CameraCarNameUpdate.
     * Every final response, failed or not, signals carInfoSubject.
     */
    fun queryCarInfo(onSuccess: (() -> Unit)? = null) {
        albumRepository
            .getCarInfo(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                carIdResponseWithJava = response
                if (carIdResponseWithJava?.isSuccess == true || carIdResponseWithJava?.isEmpty == true) {
                    carIdResponseWithJava?.data?.run {
                        updateCarInfoMapByFaceList(this)
                        onSuccess?.invoke()
                        LiveEventBus.get("SyncCarInfo", List::class.java).post(this)
                    }
                    LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java).post(carIdArray)
                }
                if (!response.isLoading) carInfoSubject.onNext(Unit)
            }
    }

    /** How a face limit query goes: started, answered with the home's numbers or failed, then done. */
    interface FaceLimitQueryCallback {
        fun onStart()
        fun onSuccess(markCurrentNumber: Int, markLimitNumber: Int)
        fun onError(s: String?)
        fun onDone()
    }

    /** Queries the home's face limit, keeps it as [faceLimitEntity] and tells [callback] each step. */
    fun queryFaceLimit(positionId: String, callback: FaceLimitQueryCallback) {
        callback.onStart()
        albumRepository.queryFamilyFaceLimit(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // Loading responses are skipped, so onSuccess or onError and then onDone run once
                // per final response.
                if (it.isLoading) return@subscribe
                val limit = it.data
                if (it.isSuccess && limit != null) {
                    faceLimitEntity = limit
                    callback.onSuccess(limit.currentNumber, limit.limitNumber)
                } else {
                    callback.onError(it.message)
                }
                callback.onDone()
            }
    }

    /**
     * Failures are silent here; faceLimitEntity changes only on success, which also runs
     * onSuccess.
     */
    fun queryFaceLimit(positionId: String, onSuccess: (() -> Unit)?) {
        albumRepository.queryFamilyFaceLimit(positionId)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    faceLimitEntity = it.data
                    onSuccess?.invoke()
                }
            }
    }

    /**
     * Same pattern for the device's car limit, which goes to carLimitEntity.
     */
    fun queryCarLimit(onSuccess: (() -> Unit)?) {
        albumRepository.getCarLimit(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    carLimitEntity = it.data
                    onSuccess?.invoke()
                }
            }
    }

    /**
     * Also refreshes the V2 service status; the rolling length reaches cloudLengthResultLiveData
     * only on success, and stream errors are ignored.
     */
    fun queryCloudStorageRollingLengthStatus() {
        queryCloudStorageServiceStatusV2()
        cameraRepository
            .queryCloudStorageStatus(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    if (response.isSuccess) cloudLengthResultLiveData.value = response.data
                }, { })
    }

    /**
     * Uses the given did rather than the field; only a success updates the stored status, and
     * errors are ignored.
     */
    fun queryCloudStorageServiceStatus(did: String) {
        cameraRepository.queryCloudStorageServiceOpenStatus(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    if (response.isSuccess) {
                        setCloudStorageServiceStatus(response.data)
                    }
                },
                { }
            )
    }

    fun queryCloudStorageServiceStatusV2() {
        cameraRepository.queryCloudStorageServiceStatusV2(did)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { response ->
                    if (response.isLoading) return@subscribe
                    if (response.isSuccess) {
                        setCloudStorageServiceStatusV2(response.data)
                    }
                },
                { }
            )
    }

    /**
     * Answers from the cached LiveData value when there is one. Otherwise queries the current
     * home, with an empty id when there is none; a success is posted and also returned directly,
     * since postValue reaches the LiveData later, and a failure returns the current value, which
     * is null at that point.
     */
    suspend fun queryVasHomeOpenStatus(): VasHomeOpenStatus? {
        vasHomeOpenStatusLiveData.value?.let {
            return it
        }
        val homeId = getCurrentHomeId() ?: ""
        val resp = cameraRepository.queryVasHomeOpenStatus(homeId)
        return if (resp.isSuccess) {
            vasHomeOpenStatusLiveData.postValue(resp.data)
            resp.data
        } else vasHomeOpenStatusLiveData.value
    }

    /** The cloud clips of the day the event timeline shows, oldest first. */
    val currentEventList = MutableLiveData<List<GalleryData>>()

    /**
     * Loads the clips of the current type on the day starting at [daySecond] (local midnight, in
     * seconds) into [currentEventList]; a day picked by the user also becomes the selected day.
     */
    fun queryEventByDate(context: android.content.Context, daySecond: Long, manual: Boolean = false) {
        if (manual) currentSelectDateInMs = daySecond * 1000
        // The window runs from the day start to one millisecond before the next day, in one
        // request of up to 300 clips: daySecond 1,700,000,000 asks for 1,700,000,000,000 to
        // 1,700,086,399,999.
        albumRepository.getRemoteVideoListWithTimeRange(
            did, model, currentType, daySecond * 1000, (daySecond + 24 * 60 * 60) * 1000 - 1, 0,
            count = 300, filterTypeList = currentFilterType
        ).`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                if (response.isSuccess || response.isEmpty) {
                    // Sorted oldest first; a failed request leaves the previous list in place.
                    currentEventList.value = response.data?.fileList?.sortedBy { it.triggerTime } ?: emptyList()
                }
            }
    }

    /**
     * Runs when the picked day changes. The multi-choice state and every other tab drop their rows
     * and are marked as needing refresh, while the tab on screen reloads at once through refresh.
     * Its setValue calls need the main thread.
     */
    fun refreshByCurrentSelectDateInMs() {
        multiChoiceAlbumListState.loadMoreStateLiveData
            .setValue(LoadMoreStatus.Complete)
        multiChoiceAlbumListState.upperLoadMoreStateLiveData
            .setValue(LoadMoreStatus.Complete)
        multiChoiceAlbumListState.albumList = ArrayList()
        multiChoiceAlbumListState.needRefresh = true

        typeToListMap.forEach { (key, value) ->
            if (key != currentType) {
                value.albumList = ArrayList()
                value.needRefresh = true
            }
        }
        this.refresh(null, currentType)
    }

    /**
     * Resets the tab's rows and time windows and loads its first page. The upper window runs from
     * just after the picked day start to now, and the lower window from the storage period before
     * now up to that same point. Example: with the day picked at 1,000 ms and now at 5,000 ms,
     * upper is 1,001 to 5,000 and lower ends at 1,001; with no day picked the upper window starts
     * and ends at now.
     */
    fun refresh(activity: Activity?, typeList: Set<Int>) {
        val albumListState = getAlbumListState(typeList)
        albumListState.albumList.clear()
        // Reassigning runs the setter, which publishes the emptied list.
        albumListState.albumList = albumListState.albumList

        val currentTimeInMs = System.currentTimeMillis()

        albumListState.upperEndTime = currentTimeInMs

        albumListState.upperStartTime =
            if (currentSelectDateInMs == -1L) currentTimeInMs else (currentSelectDateInMs + 1)
        // A picked day in the future would put the start after now, so the end is moved up to
        // match.
        if (albumListState.upperStartTime > albumListState.upperEndTime) {
            albumListState.upperEndTime = albumListState.upperStartTime
        }

        albumListState.loadMoreStateLiveData.setValue(LoadMoreStatus.Complete)
        albumListState.upperLoadMoreStateLiveData.setValue(LoadMoreStatus.Complete)
        // firstEndTime starts at the boundary and only grows as clips load.
        albumListState.firstEndTime = albumListState.upperStartTime
        albumListState.lowerEndTime = albumListState.upperStartTime
        // The lower window reaches back the number of storage days AlbumStartUtils reports, so 7
        // days give now minus 604,800,000 ms.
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
            // eventIdList is rebuilt on every cloud refresh and stays null when no room, device
            // type or color is chosen or no conditions are known.
            eventIdList = null
            // Example: with device type A and room R1 chosen, a condition passes only if one of
            // its device entries has category A and its positionId is R1; with no color chosen its
            // color does not matter. A condition without device entries fails whenever a device
            // type is chosen.
            eventConditionResponseWithJava?.data?.takeIf { eventSelectedRoomList.isNotEmpty() || eventSelectedColorList.isNotEmpty() || eventSelectedDeviceTypeList.isNotEmpty() }
                ?.filter { entity ->
                    var result = eventSelectedDeviceTypeList.isEmpty()
                    entity.appDeviceTypeConditionDTOList?.forEach { dto ->
                        if (eventSelectedDeviceTypeList.isNotEmpty() && !eventSelectedDeviceTypeList.contains(
                                dto.categoryValue
                            )
                        ) {
                            // Skips only this entry; a later matching entry can still set result.
                            return@forEach
                        }
                        result = true
                    }
                    if (result && (eventSelectedRoomList.isEmpty() || eventSelectedRoomList.contains(
                            entity.positionId
                        ))
                    ) {
                        // The remaining check is the color, since result is already true here.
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
            // Without face or car ids only the event colors are needed before loading; with either
            // set, face, car and color info must all arrive first.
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

    /**
     * Keeps the model's private URL after a success; loading responses and failures leave the old
     * value.
     */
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

    /**
     * Builds a query for type 0 clips within one millisecond either side of the given time and
     * returns it bound to this view model; a successful response runs checkForLimit only once the
     * caller subscribes and the response arrives.
     */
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
                removeFaceFromDeviceLiveData.postValue(it)
                if (it.isSuccess && faceIdArray != null) {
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
                removeFaceFromDeviceLiveData.postValue(it)
                if (it.isSuccess && carIdArray != null) {
                    carIdArray = carIdArray?.filter { f -> f != carId }?.toLongArray()
                    refresh(null, currentType)
                }
            }
    }

    /**
     * 设置当前播放的 item，并将对应类型的列表重置为仅含该 item
     */
    fun setItemWithType(activity: Activity?, typeList: Set<Int>, item: ItemEntity<*>) {
        val state = getAlbumListState(typeList)
        currentPlayItemLiveData.value = item
        updateCurrentType(activity, typeList)
        state.albumList = mutableListOf(item)
        // With alreadyLoad at 1, the next lower page starts after this one row.
        state.alreadyLoad = 1
    }

    /**
     * 删除相关页面除了直接更新是需要做的操作
     * 每个页面的刷新方式不一，不统一调用刷新接口，仅更新列表数据，并自行数据刷新
     * 处理方式 remove item value -> remove
     */
    fun updateAlbumListAfterDelete(typeSet: Set<Int>, list: List<ItemEntity<*>>){
        val deleteResourceIdList = list.map { it.userData }
        val state = getAlbumListState(typeSet)
        val resultIterator = state.albumList.iterator()
        while (resultIterator.hasNext()) {
            if (deleteResourceIdList.contains(resultIterator.next().userData)) {
                resultIterator.remove()
            }
        }
        state.alreadyLoad -= list.size
        notifyAlbumListUpdate(typeSet)
    }

    /**
     * 更新CarInfo
     */
    fun updateCarInfoMapByFaceList(carInfoList: List<CarInfo>) {
        carInfoMap.clear()
        noNameCarGroup.clear()
        hasNameCarGroupMap.clear()
        carInfoList.forEach {
            carInfoMap[it.carId] = it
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
    fun updateCurrentCarName(newCarName: String, carId: Long? = null) {
        val idArray = carIdArray ?: longArrayOf(0)
        val finalIdArray = if(carId != null) longArrayOf(carId) else idArray
        albumRepository.updateCarName(did, finalIdArray, newCarName)
            .`as`(AutoDispose.autoDisposable(this)).subscribe {
                if (it.isSuccess) {
                    if (carIdArray == null) {
                        queryCarInfo()
                    } else {
                        carIdArray?.run{
                            //更新本地数据
                            if (carGroupName != newCarName) {
                                if (carId != null) {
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
                            refresh(null, currentType)
                        }

                    }
                }
            }
    }

    /**
     * Same flow for faces, with the group name and id changes applied only in group mode.
     */
    fun updateCurrentFaceName(newFaceName: String, faceId: Long? = null) {
        val currentFaceIdArray = if (faceId != null) {
            longArrayOf(faceId)
        } else {
            faceIdArray ?: longArrayOf(0)
        }
        albumRepository.updateFaceName(did, currentFaceIdArray, newFaceName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    if (faceIdArray == null) {
                        queryFaceInfo()
                    } else {
                        val localFaceIdArray = faceIdArray
                        if (localFaceIdArray != null) {
                            if (faceGroupName != newFaceName && isGroupType) {
                                if (faceId != null) {
                                    if (faceIdArray?.size == 1) {
                                        faceGroupName = newFaceName
                                    } else {
                                        faceIdArray = faceIdArray?.filter {
                                            it != faceId
                                        }?.toLongArray()
                                    }
                                } else {
                                    faceGroupName = newFaceName
                                }
                            }
                            if (faceId == null) {
                                localFaceIdArray.indices.forEach {
                                    val faceInfo = faceInfoMap[localFaceIdArray[it]]
                                    faceInfo?.faceName = newFaceName
                                    faceInfo?.type = 1
                                }
                            } else {
                                val faceInfo = faceInfoMap[faceId]
                                faceInfo?.faceName = newFaceName
                                faceInfo?.type = 1
                            }
                            refresh(null, currentType)
                        }
                    }
                }
            }
    }

    /**
     * Rebuilds the face maps from a full list, like updateCarInfoMapByFaceList. A named face
     * without a name stays in faceInfoMap but joins no group. In group mode faceIdArray is rebuilt
     * from every named face sharing faceGroupName.
     */
    fun updateFaceInfoMapByFaceList(faceInfoList: List<FaceInfo>) {
        faceInfoMap.apply {
            clear()
        }
        noNameFaceGroup.apply {
            clear()
        }
        hasNameFaceGroupMap.apply {
            clear()
        }
        faceInfoList.forEach {
            faceInfoMap[it.faceId] = it
            if (it.type != NoName) {
                hasNameFaceGroupMap.getOrPut(it.faceName ?: return@forEach) {
                    mutableListOf()
                }.add(it)
            } else {
                noNameFaceGroup.add(it)
            }
        }
        if (faceGroupName == null && isGroupType) {
            faceIdArray?.firstOrNull()?.let {
                if (faceInfoMap[it]?.type == HasName) {
                    faceGroupName = faceInfoMap[it]?.faceName
                }
            }
        }
        if (faceGroupName != null && isGroupType) {
            faceIdArray = faceInfoList.filter {
                it.faceName == faceGroupName && it.type == 1
            }.map { it.faceId }.toLongArray()
        }
    }

    /**
     * Queries the cars again and then publishes only the named ones (type 1).
     */
    fun updateHasNameCarInfoList() {
        queryCarInfo {
            hasNameCarInfoListLiveData.value = carInfoMap.values.filter {
                it.type == 1
            }
        }
    }

    /**
     * Same for faces, once queryFaceInfo's callback reports success.
     */
    fun updateHasNameFaceInfoList() {
        queryFaceInfo {
            hasNameFaceInfoListLiveData.value = faceInfoMap.values.filter {
                it.type == 1
            }
        }
    }

    fun updateSelectMode(enter: Boolean) {
        // Set directly on the main thread, post from any other thread
        if (MainHandler.isMainThread()) {
            inSelectMode.value = enter
        } else {
            inSelectMode.postValue(enter)
        }
    }

    /**
     * Switching to a local tab without image permission asks for it and refreshes that tab on a
     * grant; a refusal changes nothing more.
     */
    fun updateCurrentType(activity: Activity?, typeList: Set<Int>) {
        currentType = typeList
        updateSelectModeEnableState()
        if (isLocalDataType(typeList)) {
            activity?.let {
                if (activity.isGranted(PermissionUtils.PERMISSIONS_IMAGE).not()) {
                    activity.requestImagePermissions({
                        refresh(activity, typeList)
                    })
                }
            }
        }
    }

    /**
     * One tab's rows and paging. Loads run in two directions from a boundary set by refresh: the
     * lower window pages older clips with alreadyLoad as offset, the upper window newer ones with
     * upperAlreadyLoad, and firstEndTime tracks the latest end among the first loaded clips.
     */
    class AlbumListState {

        /**
         * loadMore stops upper loads once upperEndTime equals this value.
         */
        var firstEndTime = 0L
        var upperStartTime = 0L
        var upperEndTime = 0L
        var lowerStartTime = 0L
        var lowerEndTime = 0L

        var alreadyLoad: Int = 0
        var upperAlreadyLoad: Int = 0

        /**
         * Set by refreshByCurrentSelectDateInMs for tabs whose rows were dropped; starts true.
         */
        var needRefresh: Boolean = true

        //加载云端图片结果通知
        val loadAlbumListRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        /**
         * Delete results for this tab; set to null before single deletes.
         */
        val deleteVideoRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

        //图片集合
        val albumListLiveData = MutableLiveData<List<ItemEntity<*>>>(ArrayList())

        /**
         * Assigning publishes through setValue and needs the main thread; changing the list in
         * place publishes nothing until notifyAlbumListUpdate reassigns it.
         */
        var albumList: MutableList<ItemEntity<*>> = ArrayList()
            set(value) {
                field = value
                albumListLiveData.value = value
            }

        /**
         * Load state of the lower direction, set by cloud and local loads and by loadMore; the
         * next line holds the upper direction's state.
         */
        val loadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()
        val upperLoadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

    }
}
