package com.drabevan.module.camera.melnovik.album

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity

// AlbumViewModel.kt  (com.drabevan.module.camera.melnovik.album)
open class AlbumViewModel : BaseRefreshViewModel() {

    val reselectedTabLiveEvent = MutableLiveData<Set<Int>>()
    val jumpToDetailFragmentLiveEvent = MutableLiveData<Boolean>()
    val doRefreshLiveEvent = MutableLiveData<Set<Int>>()
    val jumpToType: SingleLiveEvent<Set<Int>> = SingleLiveEvent()
    val isRefreshingLiveData = MutableLiveData<Boolean>()

    private var did: String = ""
    var model: String = ""
        private set

    var tabList: List<TabEntity> = emptyList()
        private set
    private var albumConfigEntity: AlbumConfigEntity? = null

    var isLockOrientation: Boolean = false

    private var isGroupType: Boolean = false
    var isShowLandscape = false

    var faceLimitEntity: FamilyLimitEntity? = null

    private var cloudStorageServiceStatus: CloudStorageServiceOpenStatus? = null


    private fun setCloudStorageServiceStatus(cloudStorageServiceStatus: CloudStorageServiceOpenStatus?) {
        this.cloudStorageServiceStatus = cloudStorageServiceStatus
    }

    val vasHomeOpenStatusLiveData = MutableLiveData<VasHomeOpenStatus>()

    fun isGroupType(): Boolean {
        return isGroupType
    }

    private val inSelectMode = MutableLiveData<Boolean>()

    private var multiChoiceAlbumListState: AlbumListState = AlbumListState()

    fun setMultiChoiceAlbumListState(multiChoiceAlbumListState: AlbumListState) {
        this.multiChoiceAlbumListState = multiChoiceAlbumListState
    }

    fun getMultiChoiceAlbumListState(): AlbumListState {
        return this.multiChoiceAlbumListState
    }

    var multiChoiceMode = false


    var NoName: Int = 0
        private set

    val HasName: Int = 0

    var faceIdResponseWithJava: ApiResponseWithJava<List<FaceInfo>>? = null

    val currentPlayItemLiveData: MutableLiveData<ItemEntity<*>> = MutableLiveData()


    /**
     * 删除的资源项
     */
    private val pendingDeleteVideos: MutableList<ItemEntity<*>> = ArrayList()

    private var pendingDeleteType = setOf(-1)

    val selectModeEnableLiveData: MutableLiveData<Boolean> = MutableLiveData(true)

    val faceLimitLiveData = MutableLiveData<FamilyLimitEntity>()

    private val cameraRepository: CameraRepository = CameraRepository()

    fun getInSelectModeLiveData(): LiveData<Boolean> {
        return inSelectMode
    }

    fun getFinalTypeSet(typeSet: Set<Int>): Set<Int> {
        return typeSet
    }

    suspend fun prepareTabList() {
        // The status is fetched only while it is still null and a device id is set. A failed
        // request leaves it null, so the next call tries again.
        if (cloudStorageServiceStatus == null && did.isNotEmpty()) {
            val cloudStorageServiceStatusResp = cameraRepository.syncQueryCloudStorageServiceOpenStatus(did)
            if (cloudStorageServiceStatusResp.isSuccess) {
                setCloudStorageServiceStatus(cloudStorageServiceStatusResp.data)
            }
        }
        // With no config or no config tab list, the method returns early and the public tabList
        // keeps its previous value.
        val albumConfigEntity = albumConfigEntity ?: return
        val tabList = albumConfigEntity.tabList ?: return
        // The algorithm types are fetched even when the service is closed. They are only used if
        // the status says it is open.
        val cloudAlgorithmVideoType = getCloudAlgorithmVideoType()
        val result = mutableListOf<TabEntity>()
        cloudAlgorithmVideoType.forEach { item ->
            result.add(TabEntity(item.name, intArrayOf(item.videoType)))
        }
        /**
         *  如果权益开了的话会额外展示对应的服务标签
         */
        if (!tabList.containsAll(result) && cloudStorageServiceStatus?.isOpen == true) {
            // This appends into the config's own list, so the added tabs stay in the config. The
            // containsAll check stops a second call from adding them again once all are present.
            tabList.addAll(result)
        }
        val shouldHaveBodyPoint = fetchSpecialBabyPointIfNeeded()
        // This runs after the algorithm tabs are appended, so the baby tabs are adjusted against
        // the full list.
        AlbumStartUtils.ensureBabyTabs(tabList, shouldHaveBodyPoint)
        this.tabList = tabList
    }

    // =============== AI告警 =================
    suspend fun getCloudAlgorithmVideoType(language: String? = null): List<CloudAlgorithmVideoTypeEntity> {
        // A failed request, a non-OK code or missing algorithm types all fall back to the types in
        // the album config.
        return cameraRepository.syncGetCloudAlgorithmVideoType(did, language).let {
            if (it.isSuccess && it.data?.code == OK) {
                it.data.configureDetail?.originalAlgorithmTypes
            } else {
                null
            }
        } ?: albumConfigEntity?.cloudAlgorithmVideoTypeConfig
    }


    fun notifyAlbumListUpdate(types: Set<Int>){
        val current = getAlbumListState(types)

        // A fresh list instance replaces the old one, so anything holding the old reference sees a
        // different object. Setting the same value again then makes LiveData notify its observers.
        val list = ArrayList<ItemEntity<*>>(current.albumList)
        current.albumList = list

        current.albumListState.value = current.albumListState.value
    }

    /**
     * State is created on first use and cached per type set. Sets compare by content, so {1, 2}
     * and {2, 1} share one state.
     */
    fun getAlbumListState(typeList: Set<Int>): AlbumListState{
        var albumListState = typeToListMap[typeList]
        if(albumListState == null){
            albumListState = AlbumListState()
            typeToListMap[typeList] = albumListState
        }
        return albumListState
    }


    fun getStorageTip(entity: CloudLengthResultEntity, prevString: String): CharSequence {
        return if (CameraConfig.isSupportFamilyProtectPlan(model)) {
            getTvStorage(entity)
        } else {
            getApp().getString(R.string.device_camera_pic_tips)
        }
    }



    fun getTvStorage(
        entity: CloudLengthResultEntity,
        prevString: String = ""
    ): CharSequence {
        // Without a rolling length, prevString is returned as is, with no action text or span.
        val rollingLengthMs = entity.rollingLengthMs ?: return prevString
        val saveDays = prevString + getApp().getString(R.string.camera_save_video, formatMilliseconds(rollingLengthMs))
        val string = StringBuilder()
        string.append(saveDays)
        string.append(" ")

        var isUpgrade = false
        val action: CharSequence
        // "FREE" takes precedence over upgradable. When neither applies, the action is empty.
        if ("FREE" == entity.acquireMethod) {
            action = getApp().getString(R.string.camera_service_subscribe)
        } else if (entity.upgradable) {
            isUpgrade = true
            action = getApp().getString(R.string.camera_service_upgrade)
        } else {
            action = ""
        }

        // The span starts at the line break, so it covers the break plus the action text. With an
        // empty action, it covers only the break.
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

    fun isLocalDataType(typeList: Set<Int>): Boolean{
        // Only these exact one-element sets count as local. A set that mixes either value with
        // other types is treated as cloud data.
        return typeList == setOf(999) || typeList == setOf(1003)
    }




    fun getNextVideoItem(): ItemEntity<*>? {
        val current = getAlbumListState(currentType)
        val currentItem = current.albumList
        val idx = currentItem.indexOf(currentPlayItemLiveData.value)
        // This walks toward index 0, so the next item is the one before the current one in the
        // list. If the playing item is not in the list, idx is -1 and the result is null. Items
        // with videoType 21 are skipped.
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

    fun getNextGalleryItem(): ItemEntity<*>? {
        val current = getAlbumListState(currentType)
        val currentItem = current.albumList
        val idx = currentItem.indexOf(currentPlayItemLiveData.value)
        // The same backward walk as getNextVideoItem, but without the videoType filter.
        for(i in idx - 1 downTo 0){
            val item = currentItem[i]
            if(item is MelnovikRemoteItemEntity){
                return  item
            }
        }
        return null
    }


    var filterSelectedMap: MutableMap<String, Any> = HashMap()
    val faceIdQueryRespondLiveData: MutableLiveData<ApiResponseWithJava<*>> = MutableLiveData()
    val removeFaceFromDeviceLiveData: MutableLiveData<ApiResponseWithJava<String>> = MutableLiveData()
    var hasNameFaceInfoListLiveData: MutableLiveData<List<FaceInfo>> = MutableLiveData()
        private set
    var hasNameCarInfoListLiveData: MutableLiveData<List<CarInfo>> = MutableLiveData()
        private set
    var typeToListMap: HashMap<Set<Int>, AlbumListState> = HashMap()
        private set
    var faceInfoMap: Map<Long, FaceInfo> = emptyMap()
    var homeFaceInfoMap: Map<Long, FaceInfo> = emptyMap()
    var hasNameFaceGroupMap: Map<String, List<FaceInfo>> = emptyMap()
    var noNameFaceGroup: List<FaceInfo> = emptyList()
    var noNameCarGroup: List<CarInfo> = emptyList()
    var hasNameCarGroupMap: Map<String, List<CarInfo>> = emptyMap()


    fun loadMore(activity: Activity?, typeSet: Set<Int>, isLowerLoadMore: Boolean){
        val current = getAlbumListState(typeSet)
        // Local types have no further pages. The upper direction keeps loading until its end time
        // reaches firstEndTime or it has been marked End.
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


    fun isSelectedVideos(typeSet: Set<Int>) : Boolean{
        var selected = false
        val current = getAlbumListState(typeSet)
        val list = current.albumList
        var hasVideoItemEntity: ItemEntity<*>? = null
        // Items before the first type-1 item are ignored. Once one is seen, a selection on it or
        // on any later item counts. An empty list gives false.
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


    fun onDeleteSuccess(){
        val albumListState = getAlbumListState(pendingDeleteType)
        deleteAlbumList(albumListState.albumList,pendingDeleteVideos)
        // alreadyLoad drops by the number of removed items, so it matches the shrunken list.
        albumListState.alreadyLoad = albumListState.alreadyLoad - pendingDeleteVideos.size
        notifyAlbumListUpdate(pendingDeleteType)
        albumListState.deleteVideoRespondLiveData.value = ApiResponseWithJava.success("" ,"","")
        doRefreshLiveEvent.value = pendingDeleteType
        // The type set goes back to the {-1} sentinel only after refresh observers have received
        // the deleted type.
        pendingDeleteType = setOf(-1)
    }

    val muteLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private var currentType: Set<Int> = emptySet()

    var isShared = false

    /**
     *  当前是否是首次刷新
     */
    var firstRefresh: Boolean = false

    companion object

}
