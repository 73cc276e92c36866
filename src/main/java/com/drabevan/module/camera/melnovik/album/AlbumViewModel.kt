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
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.LimitEntity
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
import com.drabevan.module.permission.requestImagePermissionsKt
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.position.model.manager.PositionManager
import event.Subject
import kotlinx.coroutines.launch

class AlbumViewModel : BaseRefreshViewModel() {

    internal val albumRepository = CameraAlbumRepository()

    private val cameraRepository = CameraRepository()

    private var albumConfigEntity: AlbumConfigEntity? = null

    private var carGroupName: String? = null

    private var carIdArray: LongArray? = null

    private var eventIdList: List<String>? = null

    private var faceGroupName: String? = null

    private var faceIdArray: LongArray? = null

    private var isGroupType = false

    private var isLockOrientation = false

    private var isShared = false

    private var isShowLandscape = false

    private var pendingDeleteType = setOf(-1)

    private val pendingDeleteVideos = mutableListOf<ItemEntity<*>>()

    private var multiChoiceAlbumListState = AlbumListState()

    private var NoName: Int = 0
    private var HasName: Int = 0
    private var multiChoiceMode = false
    private var perPageCount: Int = 0
    private val isRefreshingLiveData = MutableLiveData<Boolean>()
    private var firstRefresh = false

    private val faceIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    private val carIdQueryRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()
    private var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null
    private var carIdResponseWithJava: ApiResponseWithJava<List<CarInfo>>? = null
    private var existDateQueryResponseWithJava: ApiResponseWithJava<List<AlbumDataExistEntity>>? = null

    private lateinit var cloudStorageServiceStatusLiveData: MutableLiveData<CloudStorageServiceOpenStatus>
    private lateinit var cloudStorageServiceStatusV2LiveData: MutableLiveData<CloudStorageServiceStatusV2>
    private lateinit var currentFilterType: Set<Int>
    private lateinit var currentFilterTypeLiveData: MutableLiveData<Set<Int>>
    private var eventConditionResponseWithJava: ApiResponseWithJava<List<EventConditionEntity>>? = null
    private lateinit var eventConditionQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private lateinit var existDateLiveEvent: MutableLiveData<ApiResponseWithJava<List<AlbumDataExistEntity>>>
    private lateinit var did: String
    private lateinit var model: String
    private lateinit var currentType: Set<Int>
    private lateinit var currentTypeLiveData: MutableLiveData<Set<Int>>

    /*************** AI模型筛选项 start ****************/
    /**
     * 算法类型筛选
     */
    private lateinit var aiSelectedTagIds: Set<String>

    /*************** AI模型筛选项 end ****************/

    private val jumpToDetailFragmentLiveEvent = MutableLiveData<Boolean>()
    private var tabList = listOf<TabEntity>()
    private lateinit var eventTypeColorMap: MutableMap<Int, TypeColorEntity>
    private lateinit var eventTypeColorRespondLiveData: MutableLiveData<ApiResponseWithJava<*>>
    private var eventTypeColorResponseWithJava: ApiResponseWithJava<List<TypeColorEntity>>? = null
    private val reselectedTabLiveEvent = MutableLiveData<Set<Int>>()
    private lateinit var cloudLengthResultLiveData: MutableLiveData<CloudLengthResultEntity>
    private lateinit var vasHomeOpenStatusLiveData: MutableLiveData<VasHomeOpenStatus>
    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null
    private var cloudStorageServiceStatusV2: CloudStorageServiceStatusV2? = null
    private lateinit var currentPlayItemLiveData: MutableLiveData<ItemEntity<*>>
    private var awsSpec: AwsSpec? = null
    private lateinit var awsManager: GalleryDownloader
    private val doRefreshLiveEvent = MutableLiveData<Set<Int>>()
    private var faceLimitEntity: FamilyLimitEntity? = null
    private val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()
    private var carLimitEntity: LimitEntity? = null
    private val carLimitLiveData = MutableLiveData<LimitEntity>()
    private var currentSelectDateInMs: Long = 0L
    private val currentSelectDateInMsLiveData = MutableLiveData<Long>()
    private lateinit var muteLiveData: MutableLiveData<Boolean>
    private lateinit var removeFaceFromDeviceLiveData: MutableLiveData<ApiResponseWithJava<String>>
    private var devicePrivateUrl: String? = null

    /**
     * 第一维度为type，第二维度为界面显示的内容，作为内存缓存
     */
    private lateinit var typeToListMap: HashMap<Set<Int>, AlbumListState>

    /**
     * 需要跳转到的tab类型
     */
    private val jumpToType = SingleLiveEvent<Set<Int>>()

    private lateinit var inSelectMode: MutableLiveData<Boolean>

    private lateinit var selectModeEnableLiveData: MutableLiveData<Boolean>

    private var eventSelectedPackageTypeList = emptySet<Int>()

    private var eventSelectedRoomList = emptySet<String>()

    private var eventSelectedDeviceTypeList = emptySet<String>()

    private var eventSelectedColorList = emptySet<String>()

    private var filterSelectedMap = emptyMap<String, Any>()

    private lateinit var faceInfoMap: Map<Long, FaceInfo>

    private lateinit var homeFaceInfoMap: Map<Long, FaceInfo>

    private lateinit var hasNameFaceGroupMap: Map<String, List<FaceInfo>>

    private lateinit var noNameFaceGroup: List<FaceInfo>

    private lateinit var carInfoMap: Map<Long, CarInfo>

    private lateinit var hasNameCarGroupMap: Map<String, List<CarInfo>>

    private lateinit var noNameCarGroup: List<CarInfo>

    private lateinit var hasNameFaceInfoListLiveData: MutableLiveData<List<FaceInfo>>
    private lateinit var hasNameCarInfoListLiveData: MutableLiveData<List<CarInfo>>

    internal lateinit var faceInfoSubject: Subject<Unit>

    private lateinit var carInfoSubject: Subject<Unit>

    private lateinit var eventTypeColorSubject: Subject<Unit>
    private lateinit var algorithmTypes: List<CloudAlgorithmVideoTypeEntity>
    lateinit var aiModelTypes: List<VideoSubTag>
        private set

    private lateinit var cacheDeviceInfos: Map<String, DeviceInfo>

    private fun addItemData(list: MutableList<ItemEntity<*>>, data: GalleryData) {
        list.lastOrNull()?.let {
            val itemData = it.userData
            // The lambda ends in an if with no else, so it yields Unit and the elvis branch below
            // runs only when the list is empty. A title goes in only when the last row is a type-0
            // row holding GalleryData from a different day, so rows of other kinds never trigger a
            // new date header.
            if (it.type == 0 && itemData is GalleryData && !isSameDay(itemData.triggerTime, data.triggerTime)) {
                list.add(newTitleItem(data.triggerTime))
            }
        } ?: let {
            list.add(newTitleItem(data.triggerTime))
        }
        // The item is always added after any header, so each day's header sits directly above that
        // day's first item.
        list.add(MelnovikRemoteItemEntity(data))
    }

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
            // This is set synchronously, unlike the posted response above, so this path must run
            // on the main thread.
            it.loadMoreStateLiveData.value = LoadMoreStatus.End
        }
        updateSelectMode(false)
        // Only the tab currently shown asks for permission, and only when an Activity is
        // available. Background tabs just stay empty.
        if (currentType == set && activity != null) {
            activity.requestImagePermissionsKt({
                // On grant this calls the four-argument overload, which loads directly and cannot
                // prompt again.
                getDataFromLocal(set, startTime, endTime, startIndex)
            }, {
                // On denial the list is cleared again. The load-more state keeps the End value set
                // before the prompt.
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
        // A viewer who is not the home owner counts as shared. init(AlbumConfigEntity) later
        // overwrites this with the config's own flag.
        isShared = !PositionManager.getInstance().isHomeOwner()
    }

    suspend fun getAiModelTypes(): List<VideoSubTag> {
        // Only a non-empty result is cached. An empty list or a failed query leads to a fresh
        // request on the next call.
        if (aiModelTypes.isNotEmpty()) return aiModelTypes
        val response = cameraRepository.queryVideoIntelligentTags()
        if (response.isSuccess()) {
            // On success, data is asserted non-null. Only the sub-tags of the group whose
            // tagGroupId is "-1" are kept. A null tagList or no such group yields an empty list.
            aiModelTypes = response.data!!.tagList?.let {
                it.find { group -> group.tagGroupId == "-1"}?.subTags ?: emptyList()
            } ?: emptyList()
        }
        return aiModelTypes
    }

    fun init(albumConfigEntity: AlbumConfigEntity) {
        // Null did or model become empty strings, so the lateinit fields are always assigned.
        val did = albumConfigEntity.did ?: ""
        val model = albumConfigEntity.model ?: ""
        this.albumConfigEntity = albumConfigEntity
        init(did, model)
        setFaceIdArray(albumConfigEntity.faceIdArray)
        albumConfigEntity.type?.let {
            // A type equal to setOf(-1) posts no jump, and the default tab stays selected.
            if (it != setOf(-1)) {
                // Assigned with value rather than posted, so this init must be called on the main
                // thread.
                jumpToType.value = it
            }
        }
        // These run in viewModelScope and are cancelled when the ViewModel is cleared. Fields set
        // on the lines below may already be in place before they finish.
        viewModelScope.launch {
            getDeviceInfo()
            getAiModelTypes()
        }
        // This must come after init(did, model), which set isShared from home ownership. The
        // config's flag wins.
        this.isShared = albumConfigEntity.isShared
        // Portrait cameras always lock orientation, whatever the config says.
        this.isLockOrientation = albumConfigEntity.isLockOrientation || CameraConfig.isPortraitCamera(model)
        this.isShowLandscape = albumConfigEntity.isShowLandscape
        // A missing tab list becomes empty, so tabList is never null.
        this.tabList = albumConfigEntity.tabList ?: emptyList()
    }

    companion object {
        const val EVENT_FILTER_ROOM_TYPE = 1
        const val EVENT_FILTER_DEVICE_TYPE = 2
        const val EVENT_FILTER_COLOR_TYPE = 3
    }
}
